package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import util.Assets;

// The tutorial hints - displayed to guide a new player on how to play
public class TutorialHints extends Group implements Disposable {
	private Actor placeholder = null;
	private GameState state;
	private GasState gasState;
	// True once the first hint has been dismissed from view
	private boolean hintDismissed = false;
	// The first and the second hint
	private Actor firstHint, secondHint;
	// A translucent pulsating hint image.
	public class PulsingActor extends Actor implements Disposable {
		private TextureRegion region;
		private float elapsed;

		public PulsingActor(String name) {
			region = Assets.loadRegion(name);
			// Pixel size to world units: a 300-pixel-wide region becomes 2 units wide.
			setWidth(region.getRegionWidth() * 0.006666667f);
			setHeight(region.getRegionHeight() * 0.006666667f);
		}

		@Override
		public void dispose() {
			region.getTexture().dispose();
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			elapsed += Gdx.graphics.getDeltaTime();
			// sin gives -1..1, so a runs 0..2/3; after the inversion below, alpha pulses between
			// 1/3 and full, one cycle about every 2.1 seconds.
			float a = (MathUtils.sin(elapsed * 3) + 1) / 3;
			a = 1.0f - a;
			Color oldColor = batch.getColor().cpy();
			Color color = getColor();

			batch.setColor(color.r, color.g, color.b, color.a * a);
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(),
					getRotation());
			batch.setColor(oldColor);
		}
	}

	public TutorialHints(GameState state, GasState gasState, Vector2 hint1Pos, Vector2 hint2Pos) {
		this.state = state;
		this.gasState = gasState;
		firstHint = new PulsingActor("ftue/ftue1.png");
		secondHint = new PulsingActor("ftue/ftue2.png");
		this.addActor(firstHint);
		this.addActor(secondHint);
		firstHint.setPosition(hint1Pos.x + 7, hint1Pos.y + 2.1f);
		// Size is already set by the constructor, so this puts the hint's top edge at hint2Pos.y.
		secondHint.setPosition(hint2Pos.x - 0.5f, hint2Pos.y - secondHint.getHeight());
		firstHint.setVisible(false);
		secondHint.setVisible(false);
	}

	/**
	 * Call once per frame. No branch matches once logsDone is nonzero, or while cycleProgress is above
	 * 0 but at most 0.1, so the hints keep their current visibility then.
	 */
	public void updateHints() {
		// Once help has been shown nothing changes, so a hint that is visible stays visible.
		if (state.helpShown) {
            return;
        }

		// Runs before the branches so a running gas state hides the first hint in the same call;
		// hintDismissed blocks only the first branch, not the progress one.
		if (firstHint.isVisible() && gasState.isRunning()) {
			hintDismissed = true;
			// Hide the first hint once the gas state is running
			if (firstHint.isVisible()) {
				firstHint.setVisible(false);
			}
		}

		if (state.logsDone == 0 && state.score == 0 && !state.cycleActive && !hintDismissed) {
			// Nothing done yet: display the first hint
			if (firstHint.isVisible()) {
				// Hint already visible, we don't need to set anything.
				return;
			}
			firstHint.setVisible(true);
		}
		else if (state.logsDone == 0 && !state.cycleActive) {
			// Make sure first hint is hidden
			if (firstHint.isVisible()) {
				firstHint.setVisible(false);
			}
			// Display the second hint
			if (secondHint.isVisible()) {
				// Hint already visible, we don't need to set anything.
				return;
			}
			secondHint.setVisible(true);
		}
		else if (state.logsDone == 0 && state.cycleActive && state.cycleProgress == 0) {
			// Hide 2nd hint
			if (secondHint.isVisible()) {
				secondHint.setVisible(false);
			}
			// Check if the first hint needs to be shown
			if (firstHint.isVisible()) {
				// Hint already visible, we don't need to set anything.
				return;
			}
			firstHint.setVisible(true);
		}
		else if (state.logsDone == 0 && state.cycleActive && state.cycleProgress > 0.1f) {
			// Hide the first hint once the cycle has progressed past 0.1
			if (firstHint.isVisible()) {
				firstHint.setVisible(false);
			}
		}
	}

	@Override
	public void dispose() {
	}
}
