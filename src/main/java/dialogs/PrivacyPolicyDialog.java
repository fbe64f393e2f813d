/*
 * Builds the first-run consent popup: an explanatory label, EULA and Privacy Policy links, an
 * optional Delete Data Request link and an ACCEPT button, stacked inside BaseDialog's frame. Each
 * control notifies only the registered listeners that implement PrivacyPolicyListener. The EULA
 * and Privacy Policy links leave the dialog open, while ACCEPT and Delete Data Request close it
 * through the inherited close(), which sends onClose to every listener once. ACCEPT fires onAccept
 * before onClose; Delete Data Request fires onClose before onDeleteData.
 */
package dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.ResourceManager;
import app.grinder.BaseScreen;
import util.Assets;
import util.MultiLineLabel;
import util.Toast;
import util.VibrateToggle;

public class PrivacyPolicyDialog extends BaseDialog {

	/**
	 * Interface pentru dialgul Privacy Policy
	 * pentru clientii care sunt observeri
	 * ai evenimentelor ce implica acest dialog
	 */
	public interface PrivacyPolicyListener extends DialogListener {

		/**
		 * Sent before onClose when ACCEPT is clicked.
		 */
		void onAccept();
		/**
		 * Sent without closing, so the dialog stays on screen.
		 */
		void onPrivacyPolicy();
		/**
		 * Sent after onClose, and only when the dialog was built with showDeleteData true.
		 */
		void onDeleteData();
		void onEula();
	}

	/**
	 * EULA button
	 */
	private Toast eulaButton;

	/**
	 * Privacy policy button
	 */
	private Toast privacyButton;

	/**
	 * When showDeleteData is true, an extra "Delete Data Request" link is shown under the other
	 * links.
	 */
	public PrivacyPolicyDialog(BaseScreen screen, boolean showDeleteData, ResourceManager assets, boolean personalizedAds) {

		TextureRegion frameBgText = assets.getRegion("dialog-privacy-policy");

		super(screen, assets, frameBgText, "Privacy Policy", Color.BLACK);

		String[] text = {
				"To start using the app please accept our EULA and read our Privacy Policy,",
				" in which we describe what personal data is collected and processed in the app."
		};

		MultiLineLabel eula = new MultiLineLabel(text, MultiLineLabel.Alignment.Center, 0.1f, assets.getBitmapFont("dialog-small"), Color.BLACK);
		addToContent(eula);
		eula.setY(3.2f);
		eula.setX(Assets.center(getContent().getWidth(), eula.getWidth()));

		eulaButton = new Toast("EULA", assets.getCommonFont(), Color.TEAL);
		addToContent(eulaButton);
		eulaButton.setX(Assets.center(getContent().getWidth(), eulaButton.getWidth()));
		// Links stack downward from the label at y 3.2: EULA at 2.7, Privacy Policy at 2.28 and,
		// if shown, Delete Data Request at 1.86, the first step being 0.5 and each later step
		// 0.42.
		eulaButton.setY(eula.getY()-0.5f);

		privacyButton = new Toast("Privacy Policy", assets.getCommonFont(), Color.TEAL);
		addToContent(privacyButton);
		privacyButton.setX(Assets.center(getContent().getWidth(), privacyButton.getWidth()));
		privacyButton.setY(eulaButton.getY()-0.42f);

		if(showDeleteData) {

			Toast deleteData = new Toast("Delete Data Request", assets.getCommonFont(), Color.TEAL);
			addToContent(deleteData);
			deleteData.setX(Assets.center(getContent().getWidth(), deleteData.getWidth()));
			// Placed 0.42 below the Privacy Policy link.
			deleteData.setY(privacyButton.getY()-0.42f);

			deleteData.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					playClickSound();
					close();

					// close() runs before this loop, so onClose reaches listeners before
					// onDeleteData.
					for(DialogListener listener : PrivacyPolicyDialog.this.listeners) {
						if(listener instanceof PrivacyPolicyListener) {
							((PrivacyPolicyListener) listener).onDeleteData();
						}
					}
				}
			});
		}

		Actor privacyPolicyAcceptButton = new VibrateToggle(assets.getRegion("dialog-privacy-policy-accept-button"), 1, "ACCEPT", assets.getCommonFont(), Color.WHITE);
		addToContent(privacyPolicyAcceptButton);
		privacyPolicyAcceptButton.setX(Assets.center(getContent().getWidth(), privacyPolicyAcceptButton.getWidth()));
		// ACCEPT is fixed at y 0.5 whether or not the delete link exists.
		privacyPolicyAcceptButton.setY(0.5f);
		privacyPolicyAcceptButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				// Listeners get onAccept before the click sound and close(), so they see
				// acceptance ahead of onClose.
				for(DialogListener listener : PrivacyPolicyDialog.this.listeners) {
					if(listener instanceof PrivacyPolicyListener) {
						((PrivacyPolicyListener) listener).onAccept();
					}
				}
				playClickSound();
				close();
			}
		});

		//Adaugam listener-pentru click pe privacy policy
		privacyButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				// No close() here, so the dialog remains open after this notification.
				for(DialogListener listener : PrivacyPolicyDialog.this.listeners) {
					if(listener instanceof PrivacyPolicyListener) {
						((PrivacyPolicyListener) listener).onPrivacyPolicy();
					}
				}
			}
		});

		//Adaugam listener-pentru click pe EULA
		eulaButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {

				for(DialogListener listener : PrivacyPolicyDialog.this.listeners) {
					if(listener instanceof PrivacyPolicyListener) {
						((PrivacyPolicyListener) listener).onEula();
					}
				}
			}
		});
	}

	/**
	 * Always false, whatever personalizedAds was given.
	 */
	public boolean isPersonalizedAdsAllowed() {
		return false;
	}
}
