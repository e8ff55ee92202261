package app.geo;

import Z9.b_2;

/**
 * Members every subscription exposes, on top of those inherited from b_2.
 */
public interface Subscription
        extends b_2 {
        String getId();

        void setSelected(boolean booleanValue);

        boolean isEnabled();

        boolean isVisible();

        Coordinates getLayout();
}
