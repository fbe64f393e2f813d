package app.game;

// The event interface for our game.
public interface GameListener {
	public void showMenu();

	public void onHide();

	// Receives whether personalized ads are allowed
	public void onActiveChanged(boolean state);

	public void showGame();

	public void onShow();

	/**
	 * MainGame exits on the menu and returns to the menu from other screens.
	 */
	public void onBack();

	public void onFocusChanged(boolean focus);

	public void onVisibilityChanged(boolean visible);
}
