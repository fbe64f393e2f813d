/*
 * Checks which of the two hint children TutorialHints shows after updateHints, for states set by
 * hand. Before any gas or score the first hint shows; running gas or a score switches to the
 * second; a log cycle well under way, a finished log or help already shown hides both.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import app.grinder.GameHarness;

public class TutorialHintsTest extends GameHarness {
	private final GameState state = new GameState();
	private final GasState gas = new GasState();
	private TutorialHints hints;

	/**
	 * Visibility is read right after updateHints, so each check sees the state just set.
	 */
	private void assertShown(boolean first, boolean second) {
		hints.updateHints();
		assertEquals(first, hints.getChild(0).isVisible());
		assertEquals(second, hints.getChild(1).isVisible());
	}

	@Test
	public void theFirstHintGivesWayToTheSecondOnceTheGasRuns() {
		hints = new TutorialHints(state, gas, new Vector2(), new Vector2());
		assertShown(true, false);
		gas.state = GasState.STATE_RUNNING;
		assertShown(false, true);
		// Once the first hint has given way, resetting the gas does not bring it back.
		gas.reset();
		assertShown(false, true);
	}

	@Test
	public void aRunningLogShowsTheFirstHintUntilItIsUnderWay() {
		hints = new TutorialHints(state, gas, new Vector2(), new Vector2());
		state.score = 1;
		assertShown(false, true);
		state.cycleActive = true;
		assertShown(true, false);
		// A progress of 0.05 still shows the first hint, while 0.2 hides both.
		state.cycleProgress = 0.05f;
		assertShown(true, false);
		state.cycleProgress = 0.2f;
		assertShown(false, false);
		state.logsDone = 1;
		state.cycleProgress = 0;
		assertShown(false, false);
	}

	@Test
	public void nothingChangesOnceHelpWasShown() {
		hints = new TutorialHints(state, gas, new Vector2(), new Vector2());
		state.helpShown = true;
		assertShown(false, false);
	}
}
