package app.resources2;

/**
 * Defaults of the map's cluster icons: the side of a cluster's count square, in dp.
 */
public final class ClusterDefaults {
    public static final int border = 40;

    private ClusterDefaults() {
    }
}
