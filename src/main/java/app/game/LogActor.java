/*
 * Draws a single log image sized from its texture, tinted by the actor's color and the parent's
 * alpha; the texture and crack sound loaded here are owned by the actor and released together in
 * dispose().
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
import com.badlogic.gdx.utils.Disposable;

// A single log.
public class LogActor extends Actor implements Disposable {
	private TextureRegion logTexture;
	private Sound crackSound;

	public LogActor() {
		logTexture = new TextureRegion(new Texture(Gdx.files.internal("log_1.png")));
		logTexture.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		fitToTexture();
		crackSound = Gdx.audio.newSound(Gdx.files.internal("sfx/log_crack.ogg"));
	}

	/**
	 * Fixed at one log for this actor type.
	 */
	public int getLogCount() {
		return 1;
	}

	// Called to reset the unit size so it matches the texture size
	public void fitToTexture() {
		// Region pixels times 0.006666667 and 0.7 give units, e.g. a 300 by 150 pixel region
		// yields about 1.4 by 0.7.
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
		// Multiplying by parentAlpha lets a fading parent group fade this log too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(logTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
