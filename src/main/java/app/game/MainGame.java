package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import app.grinder.BaseScreen;
import app.grinder.GameScreen;
import app.grinder.MenuScreen;
import util.DisposableList;

import java.util.Vector;

/**
 * Owns the screens, batch and viewport. Screens need a resize before set-up, so they are prepared
 * on the first render.
 */
public class MainGame extends Game implements GameListener, Disposable {
	private DisposableList disposables = new DisposableList();
	private ResourceManager assets = new ResourceManager();
	private MenuScreen menuScreen;
	private GameScreen gameScreen;
	private Viewport viewport;
	private SpriteBatch batch;
	private Vector<GameListener> listeners = new Vector<GameListener>();
	private boolean screensReady = false;
	private boolean started = false;

	// The state of the whole game, created in create()
	private GameState gameState;

	// Setup all screens in this function
	private void prepareScreens() {
		menuScreen.setUp(viewport, batch, gameState);
		gameScreen.setUp(viewport, batch, gameState);
		screensReady = true;
	}

	@Override
	public void onFocusChanged(boolean focus) {
		// Suppress
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Suppress
	}

	@Override
	public void create() {
		Gdx.input.setCatchKey(Keys.BACK, true);
		assets.loadAll();
		disposables.add(assets);
		gameState = new GameState();
		gameState.cycleProgress = 0.0f;
		gameState.cycleActive = false;
		// Keeps at least 12.8 by 7.2 world units visible, extending up to 19.2 by 10.8 for other
		// aspect ratios.
		viewport = new ExtendViewport(12.8f, 7.2f, 12.8f * 1.5f, 7.2f * 1.5f);
		disposables.add(batch = new SpriteBatch());
		disposables.add(menuScreen = new MenuScreen(assets));
		disposables.add(gameScreen = new GameScreen(assets));
		// Must follow the screen constructors, since addListener forwards to both screens.
		addListener(this);
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, false);
		super.resize(width, height);
	}

	@Override
	public void render() {
		// MainGame only delegates its render to the current screen. However, since MainGame can receive Resize events before the screen, the screens are set up on the first render.
		super.render();
		// super.render draws nothing on the first frame, because no screen is set until below.
		if (screensReady) {
            // Normal loop cycle, nothing to do
			return;
		}
		// The screens are not prepared. This means we need to initialize them now. We do this here so that the resize event is already received
		prepareScreens();
		// Make sure to switch screen to the menu after initializing them
		setScreen(menuScreen);
		// Show the privacy policy if necessary
		if (!gameState.privacyAccepted) {
			// Listeners hear the ads choice here only when the policy was already accepted.
			menuScreen.openLegal(true, new MenuScreen.ActionCallback() {
			});
		}
		else {
			// Notify subscribers about current state
			for (GameListener l : listeners) {
				l.onActiveChanged(gameState.personalizedAds);
			}
		}
	}

	@Override  
	public void dispose() {
		disposables.dispose();
	}

	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
		// A fresh multiplexer replaces the previous input processor on every switch. Every screen
		// passed in must be a BaseScreen or the cast fails.
		InputMultiplexer mux = new InputMultiplexer();
		// The screen's stage gets the input before the screen itself
		mux.addProcessor(((BaseScreen) screen).stage);
		mux.addProcessor((BaseScreen)screen);
		Gdx.input.setInputProcessor(mux);

	}

	@Override
	public void showMenu() {
		setScreen(menuScreen);
	}

	@Override
	public void showGame() {
		setScreen(gameScreen);
	}

	@Override
	public void onHide() {

	}

	@Override
	public void onShow() {
		// Suppress
	}

	@Override
	public void onBack() {
		// Android back button pressed
		if (this.getScreen() == menuScreen) {
            // On the menu, back means exit game
			Gdx.app.exit();
		} else {
            // On any other screen, go back to the menu
			assets.getSound("click").play();
			// The click plays only when leaving a screen other than the menu.
			setScreen(menuScreen);
		}
	}

	@Override
	public void onActiveChanged(boolean active) {

	}

	// Add a listener to our game
	public void addListener(GameListener listener) {
		// Add to all the subscreens so the events can be propagated/delegated
		menuScreen.addStateListener(listener);
		gameScreen.addStateListener(listener);
		// Duplicates are not checked, so a listener added twice is notified twice by render.
		listeners.add(listener);
	}

	public GameState getGameState() {
		return this.gameState;
	}

	// Called by the outer when state was set
	public void markStarted() {
		started = true;
	}

	public Car getMachine() {
		return this.gameScreen.getMachine();
	}
}
