package util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

// A toggle button that shows one region while unchecked and another while checked.
public class VibrateToggle extends Button {
	public VibrateToggle(TextureRegion off, TextureRegion on, float scale) {
		super(new TextureRegionDrawable(off), new TextureRegionDrawable(off), new TextureRegionDrawable(on));
		setSize(off.getRegionWidth() * 0.006666667f * scale, off.getRegionHeight() * 0.006666667f * scale);
	}

	// A button showing the region with the text centred on it.
	public VibrateToggle(TextureRegion region, float scale, String text, BitmapFont font, Color color) {
		this(region, region, scale);
		Toast label = new Toast(text, font, color);
		addActor(label);
		Assets.alignInGroup(label, this);
	}
}
