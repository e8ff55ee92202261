package app.push3;

import android.content.Context;

import util.AndroidContextKt;

/**
 * Every getter returns null until init supplies a Context; values are string resources looked up
 * by name.
 */
public final class PushConfig {
    private static Context appContext;
    public static final PushConfig INSTANCE = new PushConfig();

    private PushConfig() {
    }

    public final String getFcmSenderId() {
        // A local copy keeps the null check and the lookup on the same value.
        Context context = appContext;
        if (context != null) {
            return AndroidContextKt.getStringResource(context, "fcm_sender_id");
        }
        return null;
    }

    public final String getQuamerioAppId() {
        Context context = appContext;
        if (context != null) {
            return AndroidContextKt.getStringResource(context, "quamerio_app_id");
        }
        return null;
    }

    public final String getQuamerioEventsToken() {
        Context context = appContext;
        if (context != null) {
            return AndroidContextKt.getStringResource(context, "quamerio_events_token");
        }
        return null;
    }

    public final String getQuamerioSecret() {
        Context context = appContext;
        if (context != null) {
            return AndroidContextKt.getStringResource(context, "quamerio_secret");
        }
        return null;
    }

    public final String getQuamerioToken() {
        Context context = appContext;
        if (context != null) {
            return AndroidContextKt.getStringResource(context, "quamerio_token");
        }
        return null;
    }

    /**
     * Stored in a static field shared by all getters; call before reading any value.
     */
    public final void init(Context context) {
        appContext = context;
    }
}
