/*
 * Holds a help image texture and draws it stretched to the actor's bounds with its origin, scale
 * and rotation; the actor owns the texture and frees it in dispose().
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

// Renders the help image.
public class HelpActor extends Actor implements Disposable {
	private TextureRegion helpTexture;
	public HelpActor() {
		// Actor size starts at 0, so a caller must set width and height before the image becomes
		// visible.
		helpTexture = new TextureRegion(new Texture(Gdx.files.internal("help.png")));
		helpTexture.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void dispose() {
		helpTexture.getTexture().dispose();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(helpTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
