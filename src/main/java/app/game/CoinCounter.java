package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;
import util.DisposableList;

/**
 * A coin image with a count label beside it. Hit tests return the group itself, never a child.
 */
public class CoinCounter extends Group implements Disposable {
	public boolean enabled = false;
	private DisposableList disposables = new DisposableList();
	private Texture coinTexture;
	// The label displayed next to the coin
	private Label countLabel;
	private Group labelGroup;
	private BitmapFont font;

	public CoinCounter() {
		coinTexture = new Texture(Gdx.files.internal("coin.png"));
		coinTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Texture and font are owned here and released together by dispose.
		disposables.add(coinTexture);
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.up = new TextureRegionDrawable(new TextureRegion(coinTexture));
		Button image = new Button(style);
		image.setTransform(true);
		// Scale texture pixels to world units
		image.setWidth(coinTexture.getTextureData().getWidth() * 0.006666667f);
		// A 150-pixel-tall texture becomes 1 unit tall.
		image.setHeight(coinTexture.getTextureData().getHeight() * 0.006666667f);
		addActor(image);
		// The group takes the coin's size, so hit tests cover the coin.
		setSize(image.getWidth(), image.getHeight());

		font = new BitmapFont(Gdx.files.internal("fonts/Quantico_Bold.fnt"));
		Label.LabelStyle textStyle = new Label.LabelStyle(font, Color.YELLOW);
		disposables.add(font);
		countLabel = new Label("x", textStyle);

		labelGroup = new Group();
		labelGroup.setTransform(true);
		// Font pixels to world units: 32-pixel text becomes 0.32 units tall.
		labelGroup.setScale(0.01f);
		labelGroup.addActor(countLabel);
		// The label sits 0.5 units right of the coin's origin.
		labelGroup.setPosition(0.5f, 0);
		addActor(labelGroup);
	}

	/**
	 * Update the label on top of the coin
	 * @param count The value to display on the label
	 * @param animate True if the label should emulate a floating motion. on False, will update the text instantly
	 */
	public void showCount(int count, boolean animate) {
		if (!animate) {
			countLabel.setText("x" + count);
			return;
		}
		// Updates the label and lets a faded copy of it float up
		class FloatingLabelTask extends Timer.Task {
			private int value;
			FloatingLabelTask(int value) {
				this.value = value;
			}

			@Override
			public void run() {
				// First the text needs to be updated
				countLabel.setText("x" + value);

				// Copied so setting alpha does not alter the shared Color.YELLOW constant.
				Color color = new Color(Color.YELLOW);
				color.a = 0.5f;
				// A separate style keeps the half-transparent colour off the main label.
				Label.LabelStyle textStyle = new Label.LabelStyle(font, color);
				// Then a new label (the float that fades out) needs to be created
				Label newLabel = new Label(countLabel.getText(), textStyle);

				Group newGroup = new Group();
				newGroup.setTransform(true);
				newGroup.setScale(0.01f);
				newGroup.addActor(newLabel);

				addActor(newGroup);

				// Starts level with the real label, then rises 0.5 units while fading.
				newGroup.setPosition(labelGroup.getX(), 0);

				// Finally it must move up and fade out
				newGroup.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(labelGroup.getX(), 0.5f, 1.0f), Actions.fadeOut(1f)), Actions.removeActor(newGroup)));
			}
		}
		// Wait 1 second before updating the label
		Timer.schedule(new FloatingLabelTask(count), 1f);
	}

	@Override
	public void dispose() {
		disposables.dispose();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Let super do the rendering; That resolves all the children for us
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (x >= 0 && x <= getWidth() &&
				y >= 0 && y <= getHeight()) {
			return this;
		}
		return null;
	}
}
