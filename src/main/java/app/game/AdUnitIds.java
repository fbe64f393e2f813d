/*
 * Overrides the inherited ad configuration's primary and secondary ad unit getters with fixed
 * identifier strings.
 */
package app.game;

import app.ads.AdManager.AdUnitConfig;

public class AdUnitIds extends AdUnitConfig {

    @Override
    public String getPrimaryAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000001";
    }

    @Override
    public String getSecondaryAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000002";
    }
}
