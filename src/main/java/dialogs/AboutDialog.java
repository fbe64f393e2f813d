/*
 * Shows the About popup: a credits label, a Close button and a Privacy Options link, laid out
 * inside the frame built by BaseDialog. Both controls go through the overridden close(), which
 * fades the dialog out over 0.3 seconds, removes it once that delay passes and calls onClose on
 * each registered AboutListener. The Privacy Options link then also calls onPrivacyOptions, so an
 * AboutListener sees onClose first and onPrivacyOptions second. Listeners that are plain
 * DialogListeners are skipped by both notification loops here.
 */
package dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.ResourceManager;
import app.grinder.BaseScreen;
import util.Assets;
import util.MultiLineLabel;
import util.Toast;
import util.VibrateToggle;

public class AboutDialog extends BaseDialog {

    /**
     * Observer al evenimentelor din AboutDialog
     */
    public interface AboutListener extends DialogListener {

        @Override
        void onClose();

        /**
         * Called after onClose when the Privacy Options link is clicked.
         */
        void onPrivacyOptions();
    }

    /**
     * Butonul privacy options
     */
    private Toast privacyOptions;

    /**
     * Constructorul clasei
     *
     * @param screen
     * @param assets
     */
    public AboutDialog(BaseScreen screen, ResourceManager assets) {

        TextureRegion frameBgText = assets.getRegion("dialog-about");
        super(screen, assets, frameBgText, "About", Color.WHITE);

        // Close runs close() before the click sound, so the fade starts first.
        Actor closeButton = new VibrateToggle(assets.getRegion("dialog-privacy-policy-accept-button"), 1, "Close", assets.getCommonFont(), Color.WHITE);
        addToContent(closeButton);
        closeButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                close();
                playClickSound();
            }
        });
        // Kept at y 0.6 near the frame bottom and centered horizontally with Assets.center on the
        // content width.
        closeButton.setPosition(Assets.center(getContent().getWidth(), closeButton.getWidth()), 0.6f);

        String[] text = {
                "DESIGNED AND DEVELOPED BY",
                "EXAMPLE STUDIO",
        };
        MultiLineLabel about = new MultiLineLabel(text, MultiLineLabel.Alignment.Center, 0.1f, assets.getCommonFont(), Color.WHITE);
        addToContent(about);
        // Centered horizontally; y 2.5 puts the credits above the link at 1.8 and the Close button
        // at 0.6.
        about.setX(Assets.center(getContent().getWidth(), about.getWidth()));
        about.setY(2.5f);


        // The click listener goes on this group rather than on the toast, so the clickable box is
        // the group, as wide as the toast and 0.5 high.
        Group group = new Group();
        addToContent(group);
        group.setHeight(0.5f);

        privacyOptions = new Toast("PRIVACY OPTIONS", assets.getBitmapFont("dialog-normal"), Color.CYAN);
        group.addActor(privacyOptions);
        group.setWidth(privacyOptions.getWidth());
        group.setPosition(Assets.center(getContent().getWidth(), privacyOptions.getWidth()), 1.8f);
        Assets.alignInGroup(privacyOptions, group);

        group.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                close();
                playClickSound();

                // Only AboutListener instances get onPrivacyOptions, and this runs after close()
                // has already sent onClose.
                for (DialogListener listener : listeners) {
                    if (listener instanceof AboutListener) {
                        ((AboutListener) listener).onPrivacyOptions();
                    }
                }
            }
        });
    }

    @Override
    public void close() {

        addAction(Actions.fadeOut(0.3f));

        // Removal from the parent is scheduled after the same 0.3 seconds the fade takes.
        Assets.delay(0.3f, new Assets.DelayCallback() {
            @Override
            public void run() {
                remove();
            }
        });

        //Notificam observerii
        for (DialogListener listener : listeners) {
            if (listener instanceof AboutListener) {
                ((AboutListener) listener).onClose();
            }
        }
    }

    /**
     * Adaugam un observer la dialog
     *
     * @param listener
     */
    public void addAboutListener(AboutListener listener) {
        // Adds to the same list as addDialogListener; only entries that are AboutListener receive
        // this dialog's events.
        listeners.add(listener);
    }
}
