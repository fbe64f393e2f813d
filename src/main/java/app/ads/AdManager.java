package app.ads;

/**
 * Holds the ad unit configuration type; the ad SDK that would serve the units is not part of the
 * game.
 */
public class AdManager {
    public static abstract class AdUnitConfig {
        public abstract String getPrimaryAdUnitId();

        public abstract String getSecondaryAdUnitId();
    }
}
