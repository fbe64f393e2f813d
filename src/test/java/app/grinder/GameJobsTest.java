/*
 * Plays the game screen through the harness. After ACCEPT and start, tests grind logs by holding
 * the pedal and check the well-done dialog after the eighth log, the lamp's two backgrounds, both
 * ways back to the menu, the tutorial hints, and which actors take touches.
 */
package app.grinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import app.game.Car;
import app.game.CoinCounter;
import app.game.FallingLogActor;
import app.game.GameListener;
import app.game.Hud;
import app.game.TutorialHints;
import dialogs.WellDoneDialog;

public class GameJobsTest extends GameHarness {
	// The middle of the pedal area in window pixels: the machine's body is centred at x 1.4, y -0.1,
	// and the pedal lies 6.8 to 9.86 by 2.91 to 5.23 units from its corner, 100 pixels a unit.
	static final int PEDAL_X = 973;
	/**
	 * The 397 is counted up from the bottom; taking it from the 720-pixel height gives 323 counted
	 * from the top, as touch events use.
	 */
	static final int PEDAL_Y = 720 - 397;

	void showGame(GameListener... listeners) {
		start(listeners);
		// On a first start the privacy dialog covers the menu, so it is accepted before start can
		// be tapped.
		tap(text("ACCEPT"));
		tap(image("start_button.png"));
		frame();
	}

	// LOG, then the pedal held down for the ten seconds a log takes, then released.
	void grindLog() {
		tap(image("log_button.png"));
		// Only touchDown is sent, so the pedal stays pressed through the frames that follow.
		input().touchDown(PEDAL_X, PEDAL_Y, 0, Input.Buttons.LEFT);
		assertTrue(find(Car.class).engine.isRunning());
		// 10.5 s leaves half a second past the ten a log needs.
		frames(10.5f);
		input().touchUp(PEDAL_X, PEDAL_Y, 0, Input.Buttons.LEFT);
		assertFalse(find(Car.class).engine.isRunning());
	}

	@Test
	public void aHeldPedalGrindsALogIntoAScore() throws Exception {
		showGame();
		FallingLogActor log = find(FallingLogActor.class);
		float top = log.getY();
		grindLog();
		assertTrue(log.getY() < top);
		assertEquals(1, screen().state.score);
		assertEquals(1, screen().state.logsDone);
		assertTrue(waitUntil(() -> text("x1") != null));
	}

	@Test
	public void theEighthLogBringsWellDoneThatContinueCloses() throws Exception {
		GameListener listener = mock(GameListener.class);
		showGame(listener);
		// Setting seven logs and a score of 7 by hand makes the next ground log the eighth.
		screen().state.logsDone = 7;
		screen().state.score = 7;
		grindLog();
		assertTrue(waitUntil(() -> find(WellDoneDialog.class) != null));
		tap(text("Continue"));
		frame();
		assertNull(find(WellDoneDialog.class));
		verify(listener).onHide();
	}

	@Test
	public void theLampSwitchesTheBackground() {
		showGame();
		SpriteBatch batch = mock(SpriteBatch.class);
		// The mock batch records every draw, so the background can be read back from the drawn
		// regions.
		screen().batch = batch;
		frame();
		assertEquals("bg.png", background(batch));
		// The lamp keeps the same up image in both states, so the same lookup finds it each time.
		tap(image("lamp_turn_off.png"));
		frame();
		assertEquals("bg_no_light.png", background(batch));
		tap(image("lamp_turn_off.png"));
		frame();
		assertEquals("bg.png", background(batch));
	}

	private String background(SpriteBatch batch) {
		ArgumentCaptor<TextureRegion> region = ArgumentCaptor.forClass(TextureRegion.class);
		verify(batch, atLeastOnce()).draw(region.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		// getValue gives the last region drawn with nine floats over all frames so far, so the
		// test takes that draw to be the background.
		return file(region.getValue());
	}

	@Test
	public void theMenuButtonAndTheBackKeyReturnToTheMenu() {
		showGame();
		tap(image("back_button.png"));
		frame();
		assertTrue(screen() instanceof MenuScreen);
		tap(image("start_button.png"));
		frame();
		back();
		frame();
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void hintsShowAfterThreeSecondsAndLogRemovesThem() throws Exception {
		showGame();
		// Hints appear on a Timer, so the wait runs on the wall clock.
		assertTrue(waitUntil(() -> find(TutorialHints.class) != null));
		TutorialHints hints = find(TutorialHints.class);
		assertTrue(hints.getChild(0).isVisible());
		tap(image("log_button.png"));
		// Tapping LOG hides the whole hints group, not just one hint.
		assertFalse(hints.isVisible());
	}

	@Test
	public void theCoinAndAnAddedHelpButtonTakeTheTouchesOnThem() {
		showGame();
		Car car = find(Car.class);
		assertHitsItself(find(CoinCounter.class));
		// A fresh Hud is built on the car's stage, and only its help button is added, so that
		// button is tested on its own.
		Hud hud = new Hud(car.getStage(), car, screen().state);
		car.getStage().addActor(hud.helpButton);
		assertHitsItself(hud.helpButton);
	}

	private void assertHitsItself(Actor actor) {
		// A point 0.1 unit inside the actor's lower-left corner; hit with touchable true must
		// return the actor itself, not a child or an actor above it.
		Vector2 point = actor.localToStageCoordinates(new Vector2(0.1f, 0.1f));
		assertSame(actor, actor.getStage().hit(point.x, point.y, true));
	}
}
