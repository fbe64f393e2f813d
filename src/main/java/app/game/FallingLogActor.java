/*
 * Draws a log image as an actor sized from its texture, and plays a crack sound while animating a
 * collapse in fall(). The actor owns both the texture and the sound, so dispose() must run once it
 * is no longer drawn.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;

// Log that falls down when fall() is called.
public class FallingLogActor extends Actor implements Disposable {
	private TextureRegion logTexture;
	private Sound crackSound;

	public FallingLogActor() {
		logTexture = new TextureRegion(new Texture(Gdx.files.internal("log_2.png")));
		logTexture.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		fitToTexture();
		crackSound = Gdx.audio.newSound(Gdx.files.internal("sfx/log_crack.ogg"));
	}

	// Animate a fall of this log
	public void fall() {
		// Height shrinks to 5 percent within 0.5 seconds while the log drops 5 units over a full
		// second; width is kept, and fitToTexture() restores the size afterwards.
		addAction(Actions.parallel(Actions.sizeTo(getWidth(), getHeight() * 0.05f, 0.5f), Actions.moveBy(0, -5, 1)));
		crackSound.play();
	}

	public void alignTo(Actor actor) {
		// Fixed offsets place the log relative to the given actor's position, e.g. an actor at (2,
		// 1) puts the log at (3.6, 2.29).
		setX(actor.getX() + 1.6f);
		setY(actor.getY() + 1.29f);
	}

	// Called to reset the unit size so it matches the texture size
	public void fitToTexture() {
		setWidth(logTexture.getRegionWidth() * 0.006666667f * 0.7f);
		setHeight(logTexture.getRegionHeight() * 0.006666667f * 0.7f);
	}

	@Override
	public void dispose() {
		logTexture.getTexture().dispose();
		crackSound.dispose();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(logTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
