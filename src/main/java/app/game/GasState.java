/*
 * Holds an idle or running state and a gas level kept between 0 and 1. update raises the level by
 * 5 per second while running, and otherwise lowers it by 1 per second and snaps it to 0 once it
 * drops below 0.1.
 */
package app.game;

public class GasState {
    static int STATE_IDLE = 20;
    static int STATE_RUNNING = 30;

    int state = STATE_IDLE;
    int pressCount = 0;

    float getLevel() {
        return level;
    }

    private float level = 0f;

    boolean isRunning() {
        return state == STATE_RUNNING;
    }

    boolean isActive() {
        return state == STATE_IDLE || state == STATE_RUNNING;
    }

    boolean isEmpty() {
        return false;
    }

    void reset() {
        state = STATE_IDLE;
    }

    void update(float delta) {
        float acceleration = delta * 5.0f;

        if (state == STATE_RUNNING) {
            level += acceleration;
            if (level > 1.0f) level = 1.0f;
        } else {
            level -= acceleration / 5.0f;
            if (level < 0) level = 0;

            if (isActive() && level < 0.1f) {
                level = 0f;
            }
        }
    }
}
