package app.grinder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.game.GameListener;
import app.game.GameState;
import app.game.ResourceManager;

import dialogs.BaseDialog;

import util.DisposableList;

import java.util.Vector;

/**
 * Базовый класс для экранов игры: хранит
 * <code>Stage</code>, собственный <code>SpriteBatch</code>
 * для фона, модальный диалог и слушателей экрана.
 */
public abstract class BaseScreen extends InputAdapter implements Disposable, Screen {

  protected GameState state;
  protected DisposableList disposables = new DisposableList();

  /**
   * Listeners notified about screen events; activation/deactivation
   * is reported through onVisibilityChanged.
   */
  protected Vector<GameListener> listeners = new Vector<GameListener>();

  /**
   * Scene holding the actors of this screen.
   */
  public Stage stage;

  /**
   * Пакет для отрисовки фона экрана.
   */
  protected SpriteBatch batch;

  /**
   * Модальное диалоговое окно, показанное на экране.
   */
  protected BaseDialog popup;

  /**
   * Фон, если задан, рисуется под сценой.
   */
  private TextureRegion background;

  /**
   * Камера ортографической проекции для отрисовки фона
   * в экранных координатах.
   */
  private OrthographicCamera camera;

  /**
   * Ссылка на менеджер ресурсов игры.
   */
  protected ResourceManager assets;

  public BaseScreen (ResourceManager assets) {
    this.assets = assets;
  }

  public void addStateListener(GameListener listener) {
    listeners.add(listener);
  }

  public void deactivateListeners() {
    for (GameListener l : listeners) {
      l.onVisibilityChanged(false);
    }
  }

  public void activateListeners() {
    for (GameListener l : listeners) {
      l.onVisibilityChanged(true);
    }
  }

  public ResourceManager getAssets() {
    return assets;
  }

  public Stage getStage() {
    return stage;
  }

  public float getWorldHeight() {
    return stage.getViewport().getWorldHeight();
  }

  public float getWorldWidth() {
    return stage.getViewport().getWorldWidth();
  }

  /**
   * Создаёт сцену, сохраняет состояние игры, вызывает {@link #init()}
   * и создаёт пакет для отрисовки фона.
   *
   * @param viewport - область просмотра сцены
   * @param batch - пакет, которым рисуется сцена
   * @param state - общее состояние игры
   */
  public void setUp(Viewport viewport, Batch batch, GameState state) {
    // The stage must exist before init, which adds actors to it. The background batch is created
    // only after init, so init must not use it.
    this.stage = new Stage(viewport, batch);
    disposables.add(stage);
    this.state = state;
    init();
    this.batch = new SpriteBatch();
    disposables.add(this.batch);
  }

  @Override public void hide() {
  }

  public void setBackground(TextureRegion region) {
    this.background = region;
  }

  /**
   * Создаёт объекты сцены; переопределяется дочерними экранами.
   */
  protected void init() {}

  /**
   * Показывает диалог на сцене, убирая предыдущий.
   * При закрытии диалог снимается со сцены.
   *
   * @param popup - диалог для показа
   */
  public void showPopup(BaseDialog popup) {
    if (this.popup != null) {
      // Only one popup is kept on the stage at a time.
      this.popup.remove();
    }

    this.popup = popup;
    getStage().addActor(popup);
    final BaseScreen screen = this;
    this.popup.addDialogListener(new BaseDialog.DialogListener() {
      @Override public void onClose() {
        // The field may already be cleared, for example by keyDown or show.
        if (screen.popup == null)
          return;
        screen.popup.remove();
        screen.popup = null;
      }

      @Override public void onCancel() {

      }
    });
  }

  @Override public boolean keyDown(int keycode) {
    // «Назад» закрывает диалог, если его можно закрыть, иначе передаётся слушателям
    if (keycode == Input.Keys.BACK) {

      if (popup != null) {
        if (popup.isClosable()) {
          popup.cancel();
          popup = null;
        }
      } else {
        for (GameListener l : listeners) {
          l.onBack();
        }
      }

      return true;
    }

    return false;
  }

  @Override public void pause() {
  }

  @Override public void render(float delta) {
    if (background != null) {
      batch.begin();
      batch.draw(background, 0, 0, 0, 0, Gdx.graphics.getWidth(),
        Gdx.graphics.getHeight(), 1, 1, 0);
      batch.end();
    }
    stage.act(delta);
    stage.draw();
  }

  @Override public void resize(int width, int height) {
    // Translating by half the size puts the origin at the bottom-left corner. For 800x480 the
    // camera centre is (400, 240). For odd sizes, integer division drops the half pixel.
    camera = new OrthographicCamera(width, height);
    camera.translate(width / 2, height / 2);
    camera.update();
    batch.setProjectionMatrix(camera.combined);
  }

  @Override public void resume() {
  }

  @Override public void show() {
    // A popup left from the previous visit is removed when the screen is shown again.
    if (popup != null) {
      popup.remove();
      popup = null;
    }
  }

  @Override public void dispose() {
    this.disposables.dispose();
  }
}
