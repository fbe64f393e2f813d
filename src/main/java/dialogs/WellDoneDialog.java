/*
 * Shows a celebration popup with no title: one randomly chosen praise line, a stars image below it
 * and a Continue button. Continue plays the general-button-click sound rather than the click sound
 * used by playClickSound, then calls the inherited close(). That close() sends onClose to each
 * DialogListener once and marks the dialog closed, without removing it from its parent.
 */
package dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

import app.game.ResourceManager;
import app.grinder.BaseScreen;
import util.Assets;
import util.TitleImage;
import util.Toast;
import util.VibrateToggle;

public class WellDoneDialog extends BaseDialog  {

    /**
     * TextureRegion cu stelutele
     */
    private TextureRegion stars;

    /**
     * Constructor pentru clasa
     *
     * @param screen
     * @param assets
     */
    public WellDoneDialog(BaseScreen screen, ResourceManager assets) {

        TextureRegion frameBgText = assets.getRegion("dialog-welldone-bg");
        // A null title makes BaseDialog skip creating the title toast.
        super(screen, assets, frameBgText,null, Color.BLACK);

        ResourceManager.FontSet fonts = assets.getFonts();

        //Obtinem stelutele din textureatlas
        stars = assets.getRegion("dialog-welldone-stars");

        String[] text = {
                "Great Result !",
                "Perfect !",
                "Amazing !",
                "Incredible !",
        };

        /**
         * Generam un text random din vectorul text
         */
        Random random = new Random();
        // nextInt(4) gives an index from 0 to 3, so any of the four lines can appear; a new Random
        // is made for each dialog.
        int textIndex = random.nextInt(text.length);
        Toast message = new Toast(text[textIndex], fonts.largeFont, Color.GRAY);
        addToContent(message);
        message.setPosition(Assets.center(getContent().getWidth(), message.getWidth()), 2.5f);

        TitleImage starImg = new TitleImage(assets.getRegion("dialog-welldone-stars"));
        addToContent(starImg);

        starImg.setX(Assets.center(getContent().getWidth(), starImg.getWidth()));
        // With the message at y 2.5, the stars sit at 1.7 and Continue at 0.5.
        starImg.setY(message.getY()-0.8f);

        Actor next = new VibrateToggle(assets.getRegion("dialog-welldone-button"), 1,  "Continue", fonts.mediumFont, Color.GRAY);
        addToContent(next);
        next.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                assets.getSound("general-button-click").play();
                close();
            }
        });
        next.setPosition(Assets.center(getContent().getWidth(), next.getWidth()), 0.5f);
    }
}
