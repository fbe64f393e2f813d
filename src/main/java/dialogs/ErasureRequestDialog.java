/*
 * Shows a fixed three-line message about requesting personal data erasure and a Close button,
 * inside the frame and black title built by BaseDialog. Clicking Close plays the click sound and
 * then calls the inherited close(), which sends onClose to each DialogListener once and sets the
 * closed flag.
 */
package dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.ResourceManager;
import app.grinder.BaseScreen;
import util.MultiLineLabel;
import util.VibrateToggle;
import util.Assets;

public class ErasureRequestDialog extends BaseDialog {

	public ErasureRequestDialog(BaseScreen screen, ResourceManager assets) {

		TextureRegion frameBgText = assets.getRegion("dialog-privacy-policy");
		super(screen, assets, frameBgText, "Personal Data Erasure Request", Color.BLACK);

		String[] text = {
			    "Please use this email to request",
			    "personal data erasure:",
			    "feedback@examplestudio.example",
		};

		MultiLineLabel message = new MultiLineLabel(text, MultiLineLabel.Alignment.Center, 0.1f, assets.getBitmapFont("dialog-small"), Color.BLACK);
		addToContent(message);
		// The message is centered both vertically and horizontally within the frame.
		message.setY(Assets.center(getContent().getHeight(), message.getHeight()));
		message.setX(Assets.center(getContent().getWidth(), message.getWidth()));


		Actor closeButton = new VibrateToggle(assets.getRegion("dialog-privacy-policy-accept-button"), 1, "Close", assets.getCommonFont(), Color.WHITE);
		addToContent(closeButton);
		closeButton.setX(Assets.center(getContent().getWidth(), closeButton.getWidth()));
		// Close sits at y 0.5, below the centered message.
		closeButton.setY(0.5f);
		closeButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				playClickSound();
				close();
			}
		});
	}
}
