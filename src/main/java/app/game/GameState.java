package app.game;

// The state of our game.
public class GameState {
	// Whether the privacy policy has been accepted
	public boolean privacyAccepted = false;
	// Whether personalized ads are allowed
	public boolean personalizedAds = true;

	public boolean cycleActive = false;
	/**
	 * TutorialHints compares this against 0 and 0.1; values in between leave hints unchanged.
	 */
	public float cycleProgress = 0.0f;
	// Number of logs done
	public int logsDone = 0;
	public int score = 0;
	// True if the user has seen the help screen
	public boolean helpShown = false;
	// Enable/disable vibration
	public boolean vibration = true;
}
