package util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

// An image sized in world units: 150 pixels of the region make one unit.
public class TitleImage extends Image {
	public TitleImage(TextureRegion region) {
		super(region);
		setSize(region.getRegionWidth() * 0.006666667f, region.getRegionHeight() * 0.006666667f);
	}
}
