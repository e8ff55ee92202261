/*
 * Adapts the AppsFlyer SDK to the Tracker interface and also serves as its listener for launch
 * requests and conversion data. init sets debug logging and a push deep-link path, reads the key
 * from resources, then initializes and starts the SDK. Of the user properties, only locale and
 * customer_id have an effect. The stored locale is added to the parameters of every event sent.
 * Conversion data from a first launch that carries deep_link_value is parsed into a Uri and passed
 * to deepLinkCallback.
 */
package app.tracking2

import android.content.Context
import android.net.Uri
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.prirovan.core.analytics.CoreEvent

internal class AppsFlyerTracker(
    private val context: Context,
    private val deepLinkCallback: ((Uri) -> Unit)?
) :
    Tracker,
    AppsFlyerRequestListener,
    AppsFlyerConversionListener {

    private val tag = "AppsFlyerEventsTracker"
    /**
     * The SDK's shared instance from getInstance.
     */
    private val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()

    /**
     * Set only by a non-null "locale" property, so a null value keeps the previous locale.
     */
    private var locale: String? = null

    private fun setCustomerId(userId: String?) {
        appsFlyer.setCustomerUserId(userId)
    }

    override fun init(debug: Boolean) {
        appsFlyer.setDebugLog(debug)

        appsFlyer.addPushNotificationDeepLinkPath("af_push_link")

        val appsflyerKey = context.getString(AppResources.appsFlyerKey)
        // init runs before start with the same key. This object is the conversion listener passed
        // to init and the request listener passed to start, so launch results arrive in onError
        // and onSuccess below.
        appsFlyer.init(appsflyerKey, this, context)
        appsFlyer.start(context, appsflyerKey, this)
    }

    override fun setUserProperty(name: String, value: String?) {
        // Any other property name is ignored.
        when (name) {
            "locale" -> {
                value?.let {
                    locale = it
                }
            }
            "customer_id" -> {
                setCustomerId(userId = value)
            }
        }
    }

    override fun setUserId(value: String?, params: Any?) {
        // Not used
    }

    /**
     * Only AppsFlyerEvent instances pass AnalyticsTracker's accepts check and reach trackEvent.
     */
    override fun accepts(coreEvent: CoreEvent) = coreEvent is CoreEvent.AppsFlyerEvent

    override fun trackEvent(event: CoreEvent) {
        // Works on a copy of the event's params, and a stored locale overrides any existing
        // "locale" key. For example, {a=1} with locale "us/en" sends {a=1, locale=us/en}.
        val params = event.params.toMutableMap().apply {
            locale?.let {
                put("locale", it)
            }
        }
        // This per-event listener only logs the result; failures are not retried or passed on.
        appsFlyer.logEvent(context, event.name, params, object : AppsFlyerRequestListener {
            override fun onError(errorCode: Int, errorDesc: String) {
                val err = "Event failed to be sent:\n" +
                        "Error code: " + errorCode + "\n" +
                        "Error description: " + errorDesc
                Log.d(tag, err)
            }

            override fun onSuccess() {
                Log.d(tag, "Event sent successfully: ${event.name} $params")
            }
        })
    }

    override fun onError(errorCode: Int, errorDesc: String) {
        val err = "Launch failed to be sent:\n" +
                "Error code: " + errorCode + "\n" +
                "Error description: " + errorDesc
        Log.d(tag, err)
    }

    override fun onSuccess() {
        Log.d(tag, "Launch sent successfully, got 200 response code from server")
    }

    /**
     * Compares the string form of is_first_launch to "true". Only then, and only if
     * deep_link_value is present, is the callback invoked with that value parsed as a Uri.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
        val first = conversionData["is_first_launch"]
        first!!.let {
            if (it.toString() == "true") {
                Log.d(tag, "Conversion:Non-organic: First Launch")
                if (conversionData.containsKey("deep_link_value")) {
                    deepLinkCallback?.invoke(Uri.parse(conversionData["deep_link_value"].toString()))
                }
            } else {
                Log.d(tag, "Conversion:Non-organic: Not First Launch")
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Log.d(tag, "error getting conversion data: $errorMessage")
    }

    /**
     * Logs each key and value; a null map logs nothing.
     */
    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        attributionData?.map {
            Log.d(tag, "onAppOpen_attribute: ${it.key} = ${it.value}")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Log.d(tag, "error onAttributionFailure : $errorMessage")
    }
}
