/*
 * Reports a fixed id and an enabled flag for one-click payment; both values are constants.
 */
package blik;

import app.payment.model.OneClickFlag;

public final class BlikOneClickProvider implements OneClickFlag {
    public static final BlikOneClickProvider INSTANCE = new BlikOneClickProvider();
    private static final String ID = "lpp_newpayu_blikoneclick";
    /**
     * Because this is a constant false, isEnabled returns false on every call.
     */
    private static final boolean enabled = false;

    private BlikOneClickProvider() {
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getId() {
        return ID;
    }
}
