/*
 * Drives the menu through the harness. It covers the privacy dialog's links and ACCEPT, the start
 * button, the vibration toggle and its message, and the about dialog leading to privacy options
 * and the erasure request. It also checks that the back key closes a dialog before it exits.
 */
package app.grinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import app.game.GameListener;
import dialogs.AboutDialog;
import dialogs.ErasureRequestDialog;
import dialogs.PrivacyPolicyDialog;

public class MenuJobsTest extends GameHarness {

	@Test
	public void acceptRecordsTheChoiceTellsListenersAndClosesTheDialog() {
		GameListener listener = mock(GameListener.class);
		start(listener);
		tap(text("EULA"));
		// The links go through Gdx.net, a mock here, so the call is verified without opening
		// anything.
		verify(net).openURI("https://legal.example/license-agreement");
		tap(text("Privacy Policy"));
		verify(net).openURI("https://legal.example/privacy-policy");
		assertNotNull(find(PrivacyPolicyDialog.class));

		tap(text("ACCEPT"));
		frame();
		// Accepting records consent but not personalized ads, and listeners hear
		// onActiveChanged(false).
		assertTrue(screen().state.privacyAccepted);
		assertFalse(screen().state.personalizedAds);
		verify(listener).onActiveChanged(false);
		assertNull(find(PrivacyPolicyDialog.class));
	}

	@Test
	public void startShowsTheGameAndTellsAListenerGivenBeforeCreate() {
		GameListener listener = mock(GameListener.class);
		start(listener);
		tap(text("ACCEPT"));
		tap(image("start_button.png"));
		frame();
		assertTrue(screen() instanceof GameScreen);
		verify(listener).showGame();
	}

	@Test
	public void vibrationToggleFlipsTheSettingAndSaysSo() {
		start();
		tap(text("ACCEPT"));
		// The starting value is read first, so the test holds for either default.
		boolean before = screen().state.vibration;
		// The toggle's up drawable is its off image in both states, so this lookup finds it after
		// the first tap too.
		tap(image("ui/vibrate_icon_off.png"));
		assertEquals(!before, screen().state.vibration);
		assertNotNull(text(before ? "Vibration effect is OFF" : "Vibration effect is ON"));
		tap(image("ui/vibrate_icon_off.png"));
		assertEquals(before, screen().state.vibration);
		assertNotNull(text(before ? "Vibration effect is ON" : "Vibration effect is OFF"));
	}

	@Test
	public void aboutLeadsToPrivacyOptionsAndTheErasureRequest() {
		start();
		tap(text("ACCEPT"));
		tap(image("ui/about_button.png"));
		assertNotNull(find(AboutDialog.class));
		tap(text("PRIVACY OPTIONS"));
		frame();
		PrivacyPolicyDialog privacy = find(PrivacyPolicyDialog.class);
		// Reached from about, the privacy dialog is closable and offers the erasure request,
		// unlike on first start.
		assertTrue(privacy.isClosable());
		tap(text("Delete Data Request"));
		frame();
		assertNull(find(PrivacyPolicyDialog.class));
		assertNotNull(find(ErasureRequestDialog.class));
		assertNotNull(text("feedback@examplestudio.example"));
		tap(text("Close"));
		frame();
		assertNull(find(ErasureRequestDialog.class));
	}

	@Test
	public void backClosesAClosableDialogThenExitsFromTheMenu() throws Exception {
		start();
		tap(text("ACCEPT"));
		tap(image("ui/about_button.png"));
		back();
		// The dialog closes over timed steps, so the test waits for it, and this first back must
		// not exit.
		assertTrue(waitUntil(() -> find(AboutDialog.class) == null));
		verify(application, never()).exit();

		// With no dialog left, back on the menu calls exit on the application.
		back();
		verify(application).exit();
	}
}
