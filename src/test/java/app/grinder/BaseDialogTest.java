/*
 * Checks the order and count of listener events from BaseDialog. Repeated close sends one close,
 * and a later cancel adds nothing; cancel sends cancel then close, once only even when called
 * twice.
 */
package app.grinder;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import dialogs.BaseDialog;

public class BaseDialogTest extends GameHarness {

	private BaseDialog dialog(final List<String> events) {
		// The dialog is built from the running screen and its assets, so start must run before it
		// is made.
		BaseDialog dialog = new BaseDialog(screen(), screen().getAssets(), screen().getAssets().getRegion("dialog-about"), "Title", Color.WHITE);
		dialog.addDialogListener(new BaseDialog.DialogListener() {
			@Override
			public void onClose() {
				events.add("close");
			}

			@Override
			public void onCancel() {
				events.add("cancel");
			}
		});
		return dialog;
	}

	@Test
	public void closeIsSentOnceAndCancelComesBeforeIt() {
		start();
		List<String> events = new ArrayList<String>();
		BaseDialog closed = dialog(events);
		closed.close();
		closed.close();
		closed.cancel();
		assertEquals(List.of("close"), events);

		events.clear();
		BaseDialog cancelled = dialog(events);
		cancelled.cancel();
		cancelled.cancel();
		assertEquals(List.of("cancel", "close"), events);
	}
}
