package app.geo;

import com.google.maps.android.clustering.ClusterItem;

/**
 * Members every subscription exposes, on top of those inherited from ClusterItem (maps-utils).
 */
public interface Subscription
        extends ClusterItem {
        String getId();

        void setSelected(boolean booleanValue);

        boolean isEnabled();

        boolean isVisible();

        Coordinates getLayout();
}
