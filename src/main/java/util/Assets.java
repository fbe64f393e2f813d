package util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Timer;

// Small helpers for loading images, placing actors and running code later.
public final class Assets {
	public interface DelayCallback {
		void run();
	}

	// The region covers a new texture, which the caller owns and disposes.
	public static TextureRegion loadRegion(String path) {
		return new TextureRegion(new Texture(Gdx.files.internal(path)));
	}

	// The offset that centres something of the given size within the total.
	public static float center(float total, float size) {
		return (total - size) / 2;
	}

	public static void alignInGroup(Actor actor, Group group) {
		actor.setPosition(center(group.getWidth(), actor.getWidth()), center(group.getHeight(), actor.getHeight()));
	}

	public static void delay(float seconds, final DelayCallback callback) {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				callback.run();
			}
		}, seconds);
	}
}
