package util;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

// A button sized in world units from its up drawable: 150 pixels make one unit.
public class LogButton extends Button {
	public LogButton(Button.ButtonStyle style) {
		super(style);
		setSize(style.up.getMinWidth() * 0.006666667f, style.up.getMinHeight() * 0.006666667f);
	}
}
