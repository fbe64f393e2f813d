/*
 * On a first start with empty preferences, the menu opens with the privacy dialog offering ACCEPT
 * but no Delete Data Request, and the back key leaves that same dialog open.
 */
package app.grinder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dialogs.PrivacyPolicyDialog;

public class GameAppStartTest extends GameHarness {

	@Test
	public void firstStartShowsTheMenuWithThePrivacyPolicyDialogThatBackLeavesOpen() {
		start();
		assertTrue(screen() instanceof MenuScreen);
		PrivacyPolicyDialog dialog = find(PrivacyPolicyDialog.class);
		assertNotNull(dialog);
		assertNotNull(text("ACCEPT"));
		assertNull(text("Delete Data Request"));

		back();
		// A frame after back lets posted work run before the dialog is looked up again.
		frame();
		assertSame(dialog, find(PrivacyPolicyDialog.class));
	}
}
