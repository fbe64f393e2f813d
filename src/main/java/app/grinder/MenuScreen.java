/*
 * Builds the main menu on the stage set up by BaseScreen, which also draws the menu background.
 * init places the title, start button, vibration toggle and about button; their clicks play a
 * sound and notify the GameListener list, start with showGame and the toggle with onFocusChanged
 * carrying the new vibration flag. The about button opens AboutDialog, which deactivates listeners
 * until it closes; its privacy option calls openLegal. openLegal shows the privacy dialog and, on
 * accept, stores privacyAccepted and personalizedAds in the shared state and reports the ads
 * choice through onActiveChanged. ActionCallback lets a caller of openLegal run code when that
 * dialog closes.
 */
package app.grinder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.game.GameListener;
import app.game.ResourceManager;

import dialogs.AboutDialog;
import dialogs.BaseDialog;
import dialogs.ErasureRequestDialog;
import dialogs.PrivacyPolicyDialog;

import util.Assets;
import util.TitleImage;
import util.Toast;
import util.VibrateToggle;

public class MenuScreen extends BaseScreen {

  private Button startButton;
  /**
   * Loaded in init and released through the inherited disposables list.
   */
  private Sound clickSound;

  public MenuScreen(ResourceManager assets) {
    super(assets);
  }

  @Override
  public void dispose() {
    disposables.dispose();
  }

  @Override
  public void init() {
    // MenuScreen does not override render, so BaseScreen.render draws this region under the stage.
    setBackground(assets.getRegion("menu-bg"));
    // Loaded directly from a file rather than from the resource manager, so this screen owns it
    // and adds it to disposables.
    clickSound = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
    disposables.add(clickSound);

    Actor image = new TitleImage(getAssets().getRegion("menu-title"));
    stage.addActor(image);
    // Centred horizontally from the world width and the image's own width.
    image.setX(Assets.center(stage.getViewport().getWorldWidth(), image.getWidth()));
    image.setY(stage.getViewport().getWorldHeight() * 0.55f);

    /*
    * Кнопки */

    final TextureRegion startButtonRegion = Assets.loadRegion("start_button.png");
    disposables.add(startButtonRegion.getTexture());
    Button.ButtonStyle startButtonStyle = new Button.ButtonStyle();
    TextureRegionDrawable startButtonImage =
            new TextureRegionDrawable(startButtonRegion.getTexture());
    startButtonStyle.up = startButtonImage;
    startButtonStyle.down = startButtonImage;
    startButtonStyle.checked = startButtonImage;

    startButton = new Button(startButtonStyle);
    stage.addActor(startButton);
    // Pixel size times the same factor used for GameScreen's buttons gives world units.
    startButton.setSize(startButtonRegion.getRegionWidth() * 0.006666667f,
            startButtonRegion.getRegionHeight() * 0.006666667f);
    startButton.setX(Assets.center(stage.getViewport().getWorldWidth(),
            startButton.getWidth()));
    startButton.setY(2f);

    startButton.addListener(new ClickListener() {
      public void clicked (InputEvent event, float x, float y) {
      clickSound.play();
        // Each listener receives showGame.
        for (GameListener l : listeners) {
          l.showGame();
        }
      }
    });

    // Вибропереключатель
    final VibrateToggle vibrateToggle = new VibrateToggle(
            getAssets().getRegion("vibrate-icon-off"),
            getAssets().getRegion("vibrate-icon-on"),
            1f);
    stage.addActor(vibrateToggle);
    vibrateToggle.setX(getWorldWidth() * 0.78f);
    vibrateToggle.setY(getWorldHeight() * 0.28f);
    vibrateToggle.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        clickSound.play();
        // The shared state takes the toggle's checked state at click time, and listeners receive
        // that value.
        state.vibration = vibrateToggle.isChecked();
        for (GameListener l : listeners) {
          l.onFocusChanged(state.vibration);
        }
        String message = state.vibration ? "Vibration effect is ON" : "Vibration effect is OFF";
        final Toast toast = new Toast(
          message, assets.getCommonFont(), Color.WHITE, 1
        );
        stage.addActor(toast);
        toast.setX(Assets.center(stage.getViewport().getWorldWidth(),
          toast.getWidth()));
        toast.setY(stage.getViewport().getWorldHeight() * 0.84f);
        // The fade and the removal both take three seconds, so the toast is taken off the stage
        // about when it has faded out.
        toast.addAction(Actions.fadeOut(3f, Interpolation.exp5In));
        Assets.delay(3, new Assets.DelayCallback() {
          @Override public void run() {
            toast.remove();
          }
        });
      }
    });

    // The initial checked state comes from the shared state, so the toggle shows the stored
    // setting.
    vibrateToggle.setChecked(state.vibration);

    TitleImage aboutButton = new TitleImage(getAssets().getRegion("menu-about-button"));
    stage.addActor(aboutButton);
    aboutButton.setX(stage.getViewport().getWorldWidth() * 0.04f);
    aboutButton.setY(vibrateToggle.getY() + 0.23f);
    aboutButton.addListener(new ClickListener() {
      public void clicked (InputEvent event, float x, float y) {
        assets.getSound("click").play();
        final AboutDialog dialog = new AboutDialog(MenuScreen.this, assets);
        dialog.show();
        // Listeners stay deactivated until the dialog closes or the legal dialog opened from it
        // finishes.
        deactivateListeners();
        dialog.addAboutListener(new AboutDialog.AboutListener() {
          @Override
          public void onClose() {
            activateListeners();
          }

          @Override
          public void onCancel() {
          }

          @Override
          public void onPrivacyOptions() {
            // false makes the legal dialog closable; the callback reactivates listeners when it
            // closes.
            openLegal(false, new ActionCallback() {
              @Override void onFinished() {
                activateListeners();
              }
            });
          }
        });
      }
    });

    vibrateToggle.setChecked(state.vibration);
  }

  /**
   * Открывает диалог политики конфиденциальности и лицензионного соглашения.
   *
   * @param mandatory при false диалог помечается как закрываемый
   * @param callback действие, выполняемое по закрытию диалога
   */
  public void openLegal(boolean mandatory, final ActionCallback callback) {
    // The dialog receives whether it may be closed and the current personalizedAds flag.
    final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, !mandatory, assets,
      state.personalizedAds);

    dialog.setClosable(!mandatory);
    dialog.show();
    // Reactivation comes from onCancel, onAccept, closing the erasure dialog, or the caller's
    // callback on close.
    deactivateListeners();

    dialog.addDialogListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
      @Override public void onClose() {
        // Only the callback runs on close, so with a callback that does nothing the listeners stay
        // deactivated.
        callback.onFinished();
      }

      @Override public void onCancel() {
        activateListeners();
      }

      @Override public void onPrivacyPolicy() {
        // Opens the page in the system browser through libGDX's Net interface.
        Gdx.net.openURI("https://legal.example/privacy-policy");
      }

      @Override public void onEula() {
        Gdx.net.openURI("https://legal.example/license-agreement");
      }

      @Override public void onAccept() {
        activateListeners();
        state.privacyAccepted = true;
        // The ads choice is read from the dialog only on accept and then sent to each listener.
        state.personalizedAds = dialog.isPersonalizedAdsAllowed();
        for (GameListener l : listeners) {
          l.onActiveChanged(state.personalizedAds);
        }
      }

      @Override public void onDeleteData() {
        // The erasure dialog is shown on top of the privacy dialog; closing it reactivates
        // listeners.
        BaseDialog dlg = new ErasureRequestDialog(MenuScreen.this, assets);
        dlg.show();
        dlg.addDialogListener(new BaseDialog.DialogListener() {
          @Override
          public void onClose() {
            activateListeners();
          }
          @Override
          public void onCancel() {
          }
        });
      }
    });
  }

  /* Действие, выполняемое по закрытию диалога из
  {@link #openLegal(boolean, ActionCallback)} */
  public static abstract class ActionCallback {
    /**
     * The default does nothing; it is package-private, so only code in this package can override
     * it.
     */
    void onFinished() {}
  }
}
