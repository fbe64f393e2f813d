/*
 * Checks that pause writes the game state into the preferences and the next start reads it back,
 * and that a saved score of 0 is replaced by logsDone on load.
 */
package app.grinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.game.GameState;
import dialogs.PrivacyPolicyDialog;

public class SavedStateTest extends GameHarness {

	@Test
	public void pauseSavesTheStateThatTheNextStartRestores() {
		start();
		tap(text("ACCEPT"));
		tap(image("ui/vibrate_icon_off.png"));
		screen().state.score = 9;
		screen().state.logsDone = 4;
		app.pause();

		// setUpGdx runs once per test, so this start reads the same preferences that pause wrote
		// to.
		start();
		GameState state = screen().state;
		assertEquals(9, state.score);
		assertEquals(4, state.logsDone);
		// One tap left vibration on, so it starts off.
		assertTrue(state.vibration);
		assertTrue(state.privacyAccepted);
		assertFalse(state.personalizedAds);
		assertNull(find(PrivacyPolicyDialog.class));
	}

	@Test
	public void aSavedScoreOfZeroFallsBackToLogsDone() {
		preferences.putInteger("logsDone", 12);
		preferences.putInteger("score", 0);
		start();
		assertEquals(12, screen().state.score);
	}
}
