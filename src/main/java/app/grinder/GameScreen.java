/*
 * Runs the gameplay screen on the stage and sprite batch set up by BaseScreen. init builds the
 * machine, the log actors, the hud, a help overlay, a score font and three buttons, and registers
 * what it creates in gameDisposables. A log-button click starts a cycle by setting
 * state.cycleActive and zeroing state.cycleProgress. Each render frame draws the lit or dark
 * background according to the lamp button, advances the stage and, once progress is exactly 1f,
 * ends the cycle, raises the score, schedules a "+N" popup and, on every eighth log, the success
 * dialog. Touches go first to the stage, then to this screen, which routes them to the hud or the
 * machine.
 */
package app.grinder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import app.game.Car;
import app.game.FallingLogActor;
import app.game.GameListener;
import app.game.HelpActor;
import app.game.Hud;
import app.game.LogActor;
import app.game.ResourceManager;
import app.game.TutorialHints;

import dialogs.BaseDialog;
import dialogs.WellDoneDialog;

import util.Assets;
import util.DisposableList;
import util.LogButton;

public class GameScreen extends BaseScreen {

  private long lastTouchTime = 0;
  private Car machine;
  /**
   * Null until launchTutorialHints creates it; the first log-button click that starts a cycle
   * disposes it and sets it back to null, so render stops updating it.
   */
  private TutorialHints tutorialHints = null;
  private Hud hud;
  private LogButton logButton;
  private Button lampButton;
  private Button backButton;

  private FallingLogActor fallingLog;
  private LogActor log;
  private HelpActor helpOverlay;
  /**
   * render picks litBackground while the lamp button is checked and darkBackground otherwise.
   */
  private TextureRegion litBackground;
  private TextureRegion darkBackground;

  private BitmapFont scoreFont;

  /**
   * Holds what init creates; this class's dispose releases this list.
   */
  private DisposableList gameDisposables = new DisposableList();

  public GameScreen(ResourceManager assets) {
    super(assets);
  }

  /**
   * Starts a cycle. render ends it once cycleProgress reaches exactly 1f while cycleActive is set,
   * so cycleProgress must be reset to 0 here.
   */
  private void startCycle() {
    machine.tilt();
    state.cycleProgress = 0f;
    state.cycleActive = true;

    // Drops actions still running on the falling log so no earlier animation moves it after it is
    // realigned.
    fallingLog.clearActions();
    fallingLog.alignTo(machine.engine);
    fallingLog.fitToTexture();
    fallingLog.setVisible(true);

    log.setVisible(true);
  }

  // Через секунду показываем диалог успеха и останавливаем машину
  private void scheduleCompletion() {
    // Only the sound, the dialog and the listener deactivation wait the one second; machine.stop
    // below runs at once.
    Assets.delay(1f, new Assets.DelayCallback() {
      @Override public void run() {
        final WellDoneDialog dialog =
          new WellDoneDialog(GameScreen.this, assets);

        assets.getSound("success").play();
        dialog.show();
        // Listeners get onVisibilityChanged(false) while the dialog is up; closing it sends onHide
        // rather than a reactivation.
        deactivateListeners();
        dialog.addDialogListener(new BaseDialog.DialogListener() {
          @Override
          public void onClose() {
            for (GameListener l : listeners) {
              l.onHide();
            }
          }
          @Override
          public void onCancel() {
          }
        });
      }
    });
    machine.stop();
  }

  @Override public void dispose() {
    gameDisposables.dispose();
  }

  /**
   * hide and pause both stop the machine, so it does not keep running while the screen is off or
   * the app is paused.
   */
  @Override public void hide() {
    machine.stop();
  }

  @Override protected void init() {
    litBackground = Assets.loadRegion("bg.png");
    darkBackground = Assets.loadRegion("bg_no_light.png");
    // Textures go into gameDisposables, which this screen's dispose releases.
    gameDisposables.add(litBackground.getTexture());
    gameDisposables.add(darkBackground.getTexture());

    machine = new Car(stage, state);
    stage.addActor(machine);
    gameDisposables.add(machine);

    log = new LogActor();
    stage.addActor(log);

    // The log sits at a fixed world offset from the engine: an engine at (2, 1) puts the log at
    // (3.6, 2.29).
    log.setX(machine.engine.getX() + 1.6f);
    log.setY(machine.engine.getY() + 1.29f);
    log.setVisible(false);
    // Index 0 puts the log first among the stage children, so it is drawn behind actors added
    // earlier.
    log.setZIndex(0);
    gameDisposables.add(log);

    hud = new Hud(stage, machine, state);
    gameDisposables.add(hud);

    fallingLog = new FallingLogActor();
    stage.addActor(fallingLog);
    fallingLog.setVisible(false);
    // Aligned once here while hidden; startCycle aligns it again before each use.
    fallingLog.alignTo(machine.engine);
    gameDisposables.add(fallingLog);

    helpOverlay = new HelpActor();
    // The help overlay covers exactly the engine's bounds and starts hidden.
    helpOverlay.setX(machine.engine.getX());
    helpOverlay.setY(machine.engine.getY());
    helpOverlay.setWidth(machine.engine.getWidth());
    helpOverlay.setHeight(machine.engine.getHeight());
    helpOverlay.setVisible(false);
    stage.addActor(helpOverlay);
    gameDisposables.add(helpOverlay);

    scoreFont = new BitmapFont(Gdx.files.internal("fonts/bunglee_inline.fnt"));
    // Linear filtering smooths the glyphs, which are drawn scaled by 1.5 here and shrunk again by
    // the score popup group.
    scoreFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
    Texture.TextureFilter.Linear);
    scoreFont.getData().setScale(1.5f);
    gameDisposables.add(scoreFont);

    final TextureRegion menuButtonRegion = Assets.loadRegion("back_button.png");
    gameDisposables.add(menuButtonRegion.getTexture());
    Button.ButtonStyle btnStyle = new Button.ButtonStyle();
    TextureRegionDrawable backButtonImage =
            new TextureRegionDrawable(menuButtonRegion.getTexture());
    btnStyle.up = backButtonImage;
    btnStyle.down = backButtonImage;
    btnStyle.checked = backButtonImage;
    backButton = new Button(btnStyle);
    stage.addActor(backButton);
    // Pixel size is turned into world units by the same factor used for the lamp button: a
    // 300-pixel-wide region becomes 2 units wide.
    backButton.setSize(menuButtonRegion.getRegionWidth() * 0.006666667f,
            menuButtonRegion.getRegionHeight() * 0.006666667f);
    // 85% of world height is the row shared by the back, log and lamp buttons.
    backButton.setPosition(0.3f, stage.getViewport().getWorldHeight() * 0.85f);

    backButton.addListener(new ClickListener() {
      public void clicked(InputEvent event, float x, float y) {
        assets.getSound("back-button-click").play();
        for (GameListener l : listeners) {
          l.showMenu();
        }
      }
    });

    Button.ButtonStyle logButtonStyle = new Button.ButtonStyle();
    // All three states use the same region, so the log button looks the same pressed or not.
    logButtonStyle.up = new TextureRegionDrawable(getAssets().getRegion("log-button"));
    logButtonStyle.down = new TextureRegionDrawable(getAssets().getRegion("log-button"));
    logButtonStyle.checked = new TextureRegionDrawable(getAssets().getRegion("log-button"));
    logButton = new LogButton(logButtonStyle);
    stage.addActor(logButton);
    logButton.setPosition(stage.getViewport().getWorldWidth() * 0.24f,
            stage.getViewport().getWorldHeight() * 0.85f);

    logButton.addListener(new ClickListener() {
      public void clicked(InputEvent event, float x, float y) {
        assets.getSound("log-button-click").play();
        // While a cycle runs, clicks only play the sound; startCycle is not called again until
        // render ends the cycle.
        if (!state.cycleActive) {
          startCycle();
          if (tutorialHints != null) {
            tutorialHints.setVisible(false);
            tutorialHints.dispose();
            tutorialHints = null;
          }
        }
      }
    });

    final TextureRegion lampOffRegion = Assets.loadRegion("lamp_turn_off.png");
    final TextureRegion lampOnRegion = Assets.loadRegion("lamp_turn_on.png");
    gameDisposables.add(lampOffRegion.getTexture());
    gameDisposables.add(lampOnRegion.getTexture());
    Button.ButtonStyle lampStyle = new Button.ButtonStyle();
    TextureRegionDrawable lampOffImage =
            new TextureRegionDrawable(lampOffRegion);
    TextureRegionDrawable lampOnImage =
            new TextureRegionDrawable(lampOnRegion);
    lampStyle.up = lampOffImage;
    // Pressed and checked show the lit lamp; up shows the unlit one.
    lampStyle.down = lampOnImage;
    lampStyle.checked = lampOnImage;
    lampButton = new Button(lampStyle);
    stage.addActor(lampButton);
    lampButton.setSize(lampOnRegion.getRegionWidth() * 0.006666667f,
            lampOnRegion.getRegionHeight() * 0.006666667f);
    lampButton.setPosition(
      Assets.center(stage.getViewport().getWorldWidth(), lampButton.getWidth()),
      stage.getViewport().getWorldHeight() * 0.85f
    );

    // Toggling once leaves the lamp checked, so the first frames use the lit background.
    lampButton.toggle();
    lampButton.addListener(new ClickListener() {
      public void clicked(InputEvent event, float x, float y) {
        assets.getSound("general-button-click").play();
        // scene2d's Button flips its own checked state on click, which render picks up to switch
        // the background; listeners are told through onShow.
        for (GameListener l : listeners) {
          l.onShow();
        }
      }
    });
  }

  public Car getMachine() {
    return machine;
  }

  @Override public void pause() {
    machine.stop();
  }

  /**
   * Called from show after a three-second delay, so the conditions below are checked at that
   * moment, not when the screen appears.
   */
  public void launchTutorialHints() {
    // Already launched
    if (tutorialHints != null) {
      return;
    }

    // Launch only before anything is scored and while cycleProgress is zero
    if (state.score == 0 && state.cycleProgress == 0f) {
      // The hints get the engine and log-button positions in world coordinates, plus the shared
      // state and the machine's gas state.
      tutorialHints = new TutorialHints(
        state,
        machine.getGasState(),
        new Vector2(machine.engine.getX(), machine.engine.getY()),
        new Vector2(logButton.getX(), logButton.getY())
      );
      stage.addActor(tutorialHints);
      // Updated once here, then once per frame in render while they exist.
      tutorialHints.updateHints();
    }
  }

  @Override public void render(float delta) {
    // The background is drawn with BaseScreen's own batch, whose projection resize sets to pixel
    // coordinates, before the stage so the stage draws on top of it.
    batch.begin();
    batch.draw(lampButton.isChecked() ? litBackground : darkBackground, 0, 0,
      0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 1, 1, 0);
    batch.end();

    stage.act(delta);
    stage.draw();

    if (tutorialHints != null) {
      tutorialHints.updateHints();
    }

    // The exact comparison means cycleProgress must be set to 1f precisely for the cycle to finish.
    if (state.cycleActive && state.cycleProgress == 1f) {
      // Цикл завершён: сбрасываем состояние, увеличиваем счёт и обновляем панель
      //
      state.cycleProgress = 0f;
      state.cycleActive = false;
      // Ending the cycle drops the falling log and returns the machine to rest before the score
      // changes.
      fallingLog.fall();
      machine.returnToRest();
      state.score++;
      state.logsDone++;
      hud.setScore(state.score, true);

      // Показывает всплывающее «+N» с задержкой
      //
      class ScorePopupTask extends Timer.Task {
        private int amount;

        ScorePopupTask(int amount) {
          this.amount = amount;
        }

        @Override public void run() {

          // Подготавливаем  актор для добавления счета
          final Color c = new Color(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 1f);
          final Label.LabelStyle newStyle = new Label.LabelStyle(scoreFont, c);
          final Label label = new Label("+" + amount, newStyle);
          final Group group = new Group();
          group.setTransform(true);
          group.setScale(0.01f);
          group.addActor(label);

          // Запускаем анимацию подъёма с исчезновением
          group.setPosition(3.2f, 4.32f);
          stage.addActor(group);
          // The group rises 0.5 units while fading over two seconds, then takes itself off the
          // stage.
          group.addAction(
            Actions.sequence(
            Actions.parallel(
              Actions.moveTo(group.getX(), group.getY() + 0.5f, 2f),
              Actions.fadeOut(2f)
            ),
            Actions.removeActor(group)));
        }
      }

      // The amount is read from the log now and shown half a second later.
      Timer.schedule(new ScorePopupTask(log.getLogCount()), 0.5f);

      // Каждые 8 циклов показываем диалог успеха
      if (state.logsDone % 8 == 0) {
        scheduleCompletion();
      }
    }

    // Runs every frame, whether or not a cycle ended.
    hud.updateScore();
  }

  @Override
  public void resume() {
  }

  @Override
  public void show() {
    // Ввод сначала получает сцена, затем сам экран
    final InputMultiplexer multiplexer = new InputMultiplexer();
    multiplexer.addProcessor(stage);
    multiplexer.addProcessor(this);
    Gdx.input.setInputProcessor(multiplexer);
    // Catching BACK keeps the platform from acting on it, so BaseScreen.keyDown handles it
    // instead.
    Gdx.input.setCatchKey(Input.Keys.BACK, true);

    final GameScreen screen = this;
    Assets.delay(3, new Assets.DelayCallback() {
      @Override public void run() {
        screen.launchTutorialHints();
      }
    });
  }

  /**
   * Касание сначала проверяется панелью, затем передаётся машине.
   */
  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // Converts y-down screen pixels into the stage's world coordinates, the space the hud and the
    // machine test against.
    Vector2 point = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
    if (hud.handleTouch(point)) {
      return true;
    }

    // The machine's result is returned, so a touch neither the hud nor the machine takes reports
    // false.
    return machine.pressPedal(point, pointer);
  }

  /**
   * Отпускание касания передаётся машине в координатах сцены.
   */
  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    System.out.println("grinder-touch1: " + "touchup");
    Vector2 point = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
    // The same pointer id is passed on, so the machine can match the release to its press.
    return machine.releasePedal(point, pointer);
  }
}
