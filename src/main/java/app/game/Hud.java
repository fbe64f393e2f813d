/*
 * Places the HUD widgets: a gas gauge on the given stage at 60% by 88% of the world size, and a
 * coin counter on the car's stage near the top right. It also keeps a "Score: n" string in step
 * with GameState. updateScore and setScore both refresh that string, and only setScore passes the
 * value on to the coin counter, optionally animated. The gauge reads the car's GasState on every
 * draw, so it needs no update call of its own.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;

public class Hud implements Disposable {
    public HelpButton helpButton;
    public GasGauge gasGauge;
    public CoinCounter coinCounter;
    private Car car;
    private GameState gameState;
    private String scoreText;
    private int displayedScore = 0;

    public Hud(Stage stage, Car car, GameState state) {
        this.car = car;
        this.gameState = state;
        helpButton = new HelpButton();

        gasGauge = new GasGauge(car.gasState);
        gasGauge.setX(stage.getViewport().getWorldWidth() * 0.6f);
        gasGauge.setY(stage.getViewport().getWorldHeight() * 0.88f);
        stage.addActor(gasGauge);

        coinCounter = new CoinCounter();
        // The counter is added to the car's stage rather than the stage argument, and its first
        // count is shown without animation.
        this.car.getStage().addActor(coinCounter);
        coinCounter.showCount(state.score, false);
        coinCounter.setPosition(stage.getViewport().getWorldWidth() * 0.88f, stage.getViewport().getWorldHeight() * 0.9f);

        scoreText = "Score: " + state.score;
    }

    public void updateScore() {
        // The string is rebuilt only when the score has changed, so frames with no change allocate
        // nothing.
        if (displayedScore != gameState.score) {
            scoreText = "Score: " + gameState.score;
            displayedScore = gameState.score;
        }
    }

    public void setScore(int score, boolean animate) {
        // Unlike updateScore, this takes the given score even if GameState holds a different one,
        // and it also updates the coin counter.
        displayedScore = score;
        scoreText = "Score: " + score;
        coinCounter.showCount(score, animate);
    }

    public boolean handleTouch(Vector2 vector) {
        return false;
    }

    @Override
    public void dispose() {
        gasGauge.dispose();
        helpButton.dispose();
        coinCounter.dispose();
    }

    public class GasGauge extends Actor implements Disposable {
        TextureRegion gauge;
        TextureRegion gaugeBackground;
        private boolean visible = false;
        private GasState gasState;
        private Color fillColor = new Color(0xFFD45E_ff);
        private ShapeRenderer renderer;

        public GasGauge(GasState state) {
            gasState = state;
            renderer = new ShapeRenderer();
            gauge = new TextureRegion(new Texture(Gdx.files.internal("gas_indicator.png")));
            gaugeBackground = new TextureRegion(new Texture(Gdx.files.internal("gas_indicator_bg.png")));
            gauge.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            gaugeBackground.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            setWidth(gaugeBackground.getRegionWidth() * 0.006666667f);
            setHeight(gaugeBackground.getRegionHeight() * 0.006666667f);
        }

        @Override
        public void dispose() {
            gauge.getTexture().dispose();
            gaugeBackground.getTexture().dispose();
            renderer.dispose();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            Color c = getColor();
            batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            // The background is drawn at full size, tinted by the actor color and multiplied by
            // parentAlpha.
            batch.draw(gaugeBackground, getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            // The fill is the gauge texture cropped from the left to the gas level. At level 0.5
            // on a 300-pixel texture, the left 150 pixels are drawn into half the gauge width;
            // scale and rotation are not applied to the fill.
            batch.draw(gauge.getTexture(), getX(), getY(), getWidth() * gasState.getLevel(), getHeight(), 0, 0, (int) (gauge.getTexture().getWidth() * gasState.getLevel()), gauge.getTexture().getHeight(), false, false);

        }
    }

    public class HelpButton extends Actor implements Disposable {
        private TextureRegion icon;
        public boolean pressed = false;

        public HelpButton() {
            icon = new TextureRegion(new Texture(Gdx.files.internal("help_button.png")));
            icon.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            setWidth(icon.getRegionWidth() * 0.006666667f);
            setHeight(icon.getRegionHeight() * 0.006666667f);
            // Sits 1.28 units from the left, with y at 98% of (7.2 minus its own height).
            setPosition(1.2800001f, (7.2f - getHeight()) * 0.98f);
        }

        @Override
        public void dispose() {
            icon.getTexture().dispose();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            batch.draw(icon, getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            return (x >= 0 && x <= getWidth() &&
                    y >= 0 && y <= getHeight()) ? this : null;
        }
    }
}
