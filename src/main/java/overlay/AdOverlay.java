package overlay;

import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for the ad overlay that the ad SDK would draw over the game: it only keeps the window
 * size it is given. Nothing draws it.
 */
public class AdOverlay implements Disposable {
    private int width;
    private int height;

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void dispose() {
    }
}
