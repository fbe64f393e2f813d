package util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

// One line of text in world units: a font pixel is 0.01 unit, times scale. Its size is the text's.
public class Toast extends Group {
	public Toast(String text, BitmapFont font, Color color) {
		this(text, font, color, 1);
	}

	public Toast(String text, BitmapFont font, Color color, float scale) {
		Label label = new Label(text, new Label.LabelStyle(font, color));
		Group labelGroup = new Group();
		labelGroup.setTransform(true);
		labelGroup.setScale(0.01f * scale);
		labelGroup.addActor(label);
		addActor(labelGroup);
		setSize(label.getWidth() * 0.01f * scale, label.getHeight() * 0.01f * scale);
	}
}
