/*
 * Builds the main game and ad overlay and drives them through the platform lifecycle. create()
 * makes the game, copies saved preferences into its game state and hands over listeners that were
 * queued before the game existed. pause() writes the state back to preferences and resume() reads
 * it again, so storage carries the state across an interruption. Render clears to black and
 * delegates, resize goes to both game and overlay, and every input callback returns false.
 */
package app.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import util.DisposableList;
import overlay.AdOverlay;

import java.util.Vector;

public class GameApp extends ApplicationAdapter implements InputProcessor {
    // The main game
    private MainGame game;
    // Overlay that is resized together with the game
    private AdOverlay overlay;

    private Vector<GameListener> listeners = new Vector<GameListener>();
    private DisposableList disposables = new DisposableList();

    private void loadPreferences() {
        Preferences preferences = Gdx.app.getPreferences("AppStatePreferences");
        // Without preferences there is no state to restore, so the app exits instead of running
        // with defaults.
        if (preferences == null) {
            Gdx.app.exit();
            return;
        }
        // Missing integer keys read as 0, so a first launch starts at zero logs and zero score.
        game.getGameState().score = preferences.getInteger("score");
        game.getGameState().logsDone = preferences.getInteger("logsDone");
        // Takes the score from logsDone when the stored score is zero, e.g. logsDone 12 with score
        // 0 loads score 12.
        if (game.getGameState().logsDone != 0 && game.getGameState().score == 0) {
            game.getGameState().score = game.getGameState().logsDone;
        }
        game.getGameState().helpShown = preferences.getBoolean("helpShown");
        // These defaults override GameState's initial values: vibration falls back to false and
        // personalized ads to true.
        game.getGameState().vibration = preferences.getBoolean("vibration", false);
        game.getGameState().privacyAccepted = preferences.getBoolean("privacyAccepted");
        game.getGameState().personalizedAds = preferences.getBoolean("personalizedAds", true);
        game.markStarted();
    }

    private void savePreferences() {
        Preferences preferences = Gdx.app.getPreferences("AppStatePreferences");
        preferences.putInteger("logsDone", game.getGameState().logsDone);
        preferences.putInteger("score", game.getGameState().score);
        preferences.putBoolean("running", game.getMachine().gasState.isActive());
        preferences.putBoolean("helpShown", game.getGameState().helpShown);
        preferences.putBoolean("vibration", game.getGameState().vibration);
        preferences.putBoolean("privacyAccepted", game.getGameState().privacyAccepted);
        preferences.putBoolean("personalizedAds", game.getGameState().personalizedAds);
        // flush() persists the puts; without it they may be lost if the process ends.
        preferences.flush();
    }

    // Called to setup a listener. Propagates the event to the game itself eventually.
    public void addListener(GameListener listener) {
        // Before create() the game is null, so listeners wait in the queue until create() forwards
        // them.
        if (game != null) {
            game.addListener(listener);
        }
        else {
            listeners.add(listener);
        }
    }

    @Override
    public void create() {
        super.create();
        game = new MainGame();
        // MainGame.create() builds the game state, so it must run before loadPreferences() writes
        // into it.
        game.create();
        disposables.add(game);
        overlay = new AdOverlay();
        disposables.add(overlay);
        // Set the initial state of the game from the saved preferences
        loadPreferences();
        // We can assign the listeners now
        for (GameListener listener: listeners) {
            game.addListener(listener);
        }
        listeners.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {
        // Since we don't know if the user will close us now, we need to ensure that the save state is saved
        savePreferences();
        game.pause();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.render();
    }

    @Override
    public void resize(int width, int height) {
        game.resize(width, height);
        overlay.resize(width, height);
    }

    @Override
    public void resume() {
        // Reloading overwrites in-memory state with what pause() saved and calls markStarted()
        // again.
        loadPreferences();
        game.resume();
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
