/*
 * Holds process-wide push settings in static fields behind the INSTANCE singleton. init stores a
 * Context, and the five resource getters pass fixed resource names with it to
 * AndroidContextKt.getStringResource. Until init has run, each of those getters returns null. The
 * two endpoint addresses live beside them with plain setters: pushUrl starts with a default value,
 * and eventsUrl starts as null. All state is static, so every caller in the process sees the last
 * value set.
 */
package app.push3;

import android.content.Context;

import util.AndroidContextKt;

public final class PushConfig {
    /**
     * Null until init is called; only the resource getters read it.
     */
    private static Context appContext;
    /**
     * The push provider's servers; a test or the debug build points them at a stand-in.
     */
    private static String pushUrl = "https://push.quamerio.pl/v1/";
    /**
     * Has no initial value, so it stays null until setEventsUrl is called.
     */
    private static String eventsUrl;
    public static final PushConfig INSTANCE = new PushConfig();

    private PushConfig() {
    }

    /**
     * Copies appContext to a local once, so the null check and the lookup use the same reference.
     * The other getters follow the same pattern.
     */
    public final String getFcmSenderId() {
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

    public final String getPushUrl() {
        return pushUrl;
    }

    /**
     * Replaces the default for the whole process; passing null makes getPushUrl return null.
     */
    public final void setPushUrl(String url) {
        pushUrl = url;
    }

    /**
     * Null until set: EventService then uses its own address.
     */
    public final String getEventsUrl() {
        return eventsUrl;
    }

    public final void setEventsUrl(String url) {
        eventsUrl = url;
    }

    /**
     * Must run before the resource getters return values; calling it again replaces the Context
     * they use.
     */
    public final void init(Context context) {
        appContext = context;
    }
}
