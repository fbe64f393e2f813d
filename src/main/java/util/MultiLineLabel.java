package util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;

// Lines of text from top to bottom, each centred; as wide as the widest line and as high as all.
public class MultiLineLabel extends Group {
	public enum Alignment {
		Center
	}

	public MultiLineLabel(String[] lines, Alignment alignment, float lineSpacing, BitmapFont font, Color color) {
		Toast[] toasts = new Toast[lines.length];
		float width = 0;
		float height = lineSpacing * (lines.length - 1);
		for (int i = 0; i < lines.length; i++) {
			toasts[i] = new Toast(lines[i], font, color);
			width = Math.max(width, toasts[i].getWidth());
			height += toasts[i].getHeight();
		}
		setSize(width, height);
		float y = height;
		for (Toast toast : toasts) {
			y -= toast.getHeight();
			toast.setPosition(Assets.center(width, toast.getWidth()), y);
			addActor(toast);
			y -= lineSpacing;
		}
	}
}
