/*
 * Builds a scene2d group from an engine body and a spinning disk, plays gas and noise audio, and
 * drives a timed cycle in the shared GameState. Touches go to pressPedal and releasePedal, which
 * switch GasState between idle and running and start or stop the engine and the disk. Each frame,
 * act first updates the children: the engine advances the gas level and the disk its spin. Then,
 * while running, act advances cycleProgress, tilts and sinks the group, and toggles particles,
 * looping noise and vibration. stop and dispose shut the audio and state down.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

import util.Assets;

public class Car extends Group implements Disposable {
    private GameState state;
    public Engine engine;
    private Disk disk;
    Stage stage;


    Rectangle gasArea;
    Rectangle pedalArea;

    private Music runMusic;
    private Sound stopSound;
    private Music noiseMusic;
    private Sound gasRunningSound;
    private Sound gasStartSound;
    private Sound gasStopSound;
    public GasState gasState;

    public Car(Stage stage, GameState state) {
        // stage must be assigned before new Engine() below, because the Engine constructor reads
        // this field to compute its x position.
        this.stage = stage;
        this.state = state;
        setStage(stage);

        gasState = new GasState();
        engine = new Engine();
        disk = new Disk();
        // The disk sits at a fixed offset from the engine, so it can only be placed after the
        // engine has set its own x and y.
        disk.setX(engine.getX() + 4.10f);
        disk.setY(engine.getY() + 2.45f);

        addActor(engine);
        addActor(disk);
        // The pivot for tilt, returnToRest and the per-frame rotateBy is at 76% of the engine's
        // width and 30% of its height.
        setOrigin(engine.getX() + engine.getWidth() * 0.76f, engine.getY() + engine.getHeight() * 0.3f);


        runMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/run.ogg"));
        stopSound = Gdx.audio.newSound(Gdx.files.internal("sfx/stop.ogg"));
        gasStartSound = Gdx.audio.newSound(Gdx.files.internal("sfx/gas_start2.ogg"));
        gasStopSound = Gdx.audio.newSound(Gdx.files.internal("sfx/gas_stop2.ogg"));
        gasRunningSound = Gdx.audio.newSound(Gdx.files.internal("sfx/gas_running3.ogg"));
        noiseMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/noise.ogg"));

        // Both touch areas are fixed offsets from the engine's position; pressPedal tests
        // pedalArea against the point exactly as it is passed in.
        gasArea = new Rectangle(engine.getX() + 3.7333333f, engine.getY() + 1.1733334f, 0.32f, 0.34666666f);
        pedalArea = new Rectangle(engine.getX() + 6.8f, engine.getY() + 2.91f, 3.0599995f, 2.32f);
    }

    @Override
    public void act(float delta) {
        // Group.act runs actions and both children's act first, so the gas level and the disk spin
        // are already updated when the cycle logic below runs.
        super.act(delta);

        // Runs only while gas is held, a cycle is active and cycleProgress has not passed 1.
        if (gasState.isRunning() && state.cycleActive && state.cycleProgress <= 1) {
            // cycleProgress grows 0.1 per second, so it reaches 1 after about 10 s of running.
            state.cycleProgress += delta * 0.1;
            // Rotation grows by 1.8 degrees per second of running, which adds about 18 degrees
            // over the roughly 10 s cycle.
            rotateBy(1.8f * delta);

            final float velocity = -7.0f;
            // The drift is -7 × 0.006666667 ≈ -0.047 units per second, which comes to about 0.47
            // units down over a full cycle.
            moveBy(0, velocity * delta * 0.006666667f);

            // Past 1, cycleProgress is pinned at 1 and emission, noise and vibration are stopped.
            if (state.cycleProgress > 1) {
                state.cycleProgress = 1;
                engine.setEmitting(false);
                noiseMusic.stop();
                Gdx.input.cancelVibrate();
            } else {
                engine.setEmitting(engine.isRunning());

                // Noise and vibration start only when the noise is not already playing. The
                // pattern {0, 200} with repeat index 0 repeats 200 ms pulses until cancelVibrate
                // is called.
                if (!noiseMusic.isPlaying()) {
                    noiseMusic.setLooping(true);
                    noiseMusic.play();
                    if (state.vibration) {
                        long[] pattern = { 0, 200 };
                        Gdx.input.vibrate(pattern, 0);
                    }
                }
            }
        } else {
            engine.setEmitting(false);
            if (noiseMusic.isPlaying()) {
                noiseMusic.stop();
            }
            Gdx.input.cancelVibrate();
        }
    }

    public GasState getGasState() {
        return gasState;
    }

    public void tilt() {
        // Turns to -8 degrees over 1 s around the constructor's origin.
        addAction(Actions.rotateTo(-8, 1));
    }

    public void returnToRest() {
        // Eases back to -4 degrees and to position (0, 0) together, in 0.5 s.
        addAction(Actions.parallel(Actions.rotateTo(-4, 0.5f), Actions.moveTo(0, 0, 0.5f)));
    }

    @Override
    public void dispose() {
        // stop runs before any resource is freed. The stage passed to the constructor is disposed
        // here too, so nothing may use it afterwards.
        stop();
        gasStartSound.dispose();
        gasStopSound.dispose();
        gasRunningSound.dispose();
        stopSound.dispose();
        runMusic.dispose();
        noiseMusic.dispose();
        stage.dispose();
        engine.dispose();
        disk.dispose();
    }

    public boolean pressPedal(Vector2 point, int pointer) {
        // Every touch inside pedalArea is consumed and returns true, even when the engine is
        // already running and nothing restarts.
        if (pedalArea.contains(point)) {
            if ((gasState.state == GasState.STATE_IDLE || gasState.state == GasState.STATE_RUNNING) && !engine.isRunning()) {
                gasState.state = GasState.STATE_RUNNING;
                gasStartSound.play();
                // The running loop starts 0.3 s after the start sound, and only if the engine is
                // still running then; a quick release clears the flag through stop, so the loop is
                // skipped.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if (engine.isRunning()) {
                            gasRunningSound.loop();
                        }
                    }
                }, 0.3f);

                engine.start();
                disk.spinning = true;
            }
            return true;

        }
        return false;
    }

    public boolean releasePedal(Vector2 point, int pointer) {
        // A release ends a run wherever the finger lifts, because this branch does not test the
        // point; it returns true only when a run was in progress.
        if (gasState.state == GasState.STATE_RUNNING) {
            gasState.state = GasState.STATE_IDLE;
            stop();
            gasStopSound.play();
            return true;
        } else {

            Vector2 v = point.rotateAroundDeg(new Vector2(getOriginX(), getOriginY()), -getRotation());
            gasArea.contains(v.x, v.y);
        }
        return false;
    }

    public void stop() {
        if (gasState.isEmpty()) return;
        // The disk is not halted: clearing spinning lets it coast down. runMusic is paused, while
        // the running loop and the noise are stopped.
        engine.stop();
        disk.spinning = false;
        gasState.reset();
        runMusic.pause();
        gasRunningSound.stop();
        noiseMusic.stop();
    }


    /**
     * Inner class, so it reads the enclosing Car's stage and gasState. Its act is the only place
     * in this file that advances the gas level.
     */
    public class Engine extends Actor implements Disposable {

        TextureRegion body = new TextureRegion(new Texture(Gdx.files.internal("465.png")));
        TextureRegion shadow = new TextureRegion(new Texture(Gdx.files.internal("shadow.png")));
        TextureRegion help = new TextureRegion(new Texture(Gdx.files.internal("help.png")));
        boolean running = false;
        ParticleEffect sparks;
        ParticleEffect smoke;
        float sparkTimer = 0;
        float smokeTimer = 0;
        public boolean emitting = false;

        public Engine() {
            body.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            help.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            setX(Assets.center(stage.getViewport().getWorldWidth(), body.getRegionWidth() * 0.006666667f));
            setY(-0.1f);
            // Size is the texture's pixel size times 0.006666667; for example, a 600-pixel-wide
            // image gives a width of 4.0.
            setWidth(body.getRegionWidth() * 0.006666667f);
            setHeight(body.getRegionHeight() * 0.006666667f);

            sparks = new ParticleEffect();
            sparks.load(Gdx.files.internal("particle/starks.particle"), Gdx.files.internal("particle"));
            sparks.setPosition(getX() + 4.3f, getY() + 2.7f);
            // Every emitter starts with a particle cap of 0, so no particles appear until
            // setEmitting(true) raises the caps.
            for (ParticleEmitter e : sparks.getEmitters()) {
                e.setMaxParticleCount(0);
                e.setContinuous(true);
            }

            smoke = new ParticleEffect();
            smoke.load(Gdx.files.internal("particle/smoke.particle"), Gdx.files.internal("particle"));
            smoke.setPosition(getX() + 5.0f, getY() + 2.7f);
            for (ParticleEmitter e : smoke.getEmitters()) {
                e.setMaxParticleCount(0);
            }
        }

        public void setEmitting(boolean state) {
            // The early return keeps the per-frame call from Car.act from resetting the emitters.
            // Switching off clears the continuous flag but keeps the cap, so the current emission
            // runs out instead of vanishing.
            if (state == this.emitting) return;
            this.emitting = state;
            for (ParticleEmitter e : sparks.getEmitters()) {
                if (state) e.setMaxParticleCount(880);
                e.setContinuous(state);
            }
            for (ParticleEmitter e : smoke.getEmitters()) {
                if (state) e.setMaxParticleCount(40);
                e.setContinuous(state);
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            gasState.update(delta);
        }

        public boolean isRunning() {
            return running;
        }

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }

        @Override
        public void dispose() {
            sparks.dispose();
            smoke.dispose();
            help.getTexture().dispose();
            shadow.getTexture().dispose();
            body.getTexture().dispose();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            // Draw order is shadow, smoke, body, then sparks, so smoke appears behind the body and
            // sparks in front of it. Each effect updates with the frame delta, the sparks at half
            // speed.
            batch.draw(shadow, getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

            smoke.draw(batch, Gdx.graphics.getDeltaTime());
            batch.draw(body, getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            sparks.draw(batch, Gdx.graphics.getDeltaTime() * 0.5f);
        }
    }

    public class Disk extends Actor implements Disposable {
        TextureRegion image;
        public boolean spinning = false;
        private float spinSpeed = 0;

        public Disk() {
            image = new TextureRegion(new Texture(Gdx.files.internal("disk.png")));
            setWidth(image.getRegionWidth() * 0.006666667f);
            setHeight(image.getRegionHeight() * 0.006666667f);
            setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
            image.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // spinSpeed rises by 180 per second up to 90 and falls by 18 per second after release.
            // For example, it reaches 90 after 0.5 s and coasts back to 0 in 5 s.
            float acceleration = 180f;
            if (spinning) {
                spinSpeed += delta * acceleration;
                if (spinSpeed > 90) spinSpeed = 90;
            } else {
                spinSpeed -= delta * 18f;
                if (spinSpeed < 0) spinSpeed = 0;
            }
            // spinSpeed is added once per frame without scaling by delta, so the visible spin rate
            // depends on the frame rate.
            setRotation(getRotation() + spinSpeed);
        }

        @Override
        public void dispose() {
            image.getTexture().dispose();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Unlike Engine.draw, this method does not set the batch color; the disk draws with
            // whatever color the batch already holds.
            batch.draw(image, getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }
}
