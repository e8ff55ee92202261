/*
 * Returns a new DistanceCalculator on every createDefaultConfig call and holds no state.
 */
package app.di;

import app.geo2.DistanceCalculator;

public final class ConfigFactory {
    public final DistanceCalculator createDefaultConfig() {
        return new DistanceCalculator();
    }
}
