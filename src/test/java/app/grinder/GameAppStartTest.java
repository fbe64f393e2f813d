package app.grinder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dialogs.PrivacyPolicyDialog;

public class GameAppStartTest extends GameHarness {

	@Test
	public void startsOnTheMenuWithThePrivacyPolicyDialog() {
		start();
		assertTrue(screen() instanceof MenuScreen);
		assertNotNull(find(PrivacyPolicyDialog.class));
	}
}
