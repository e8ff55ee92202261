package com.prirovan.app.presentation.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.appscope.AppScopedWorker
import app.analytics.events2.logCampaignInformation
import app.dashboard.DashboardNavHost
import app.dashboard.MainViewModel
import app.market.GetAppLanguageUseCase
import app.fendavik.DyTracker
import app.fendavik.DyCampaignTracker
import app.core.DeepLinkHandler.Companion.getPreviewCampaign
import app.payment.viewflow.FeatureFlags
import app.settings2.AppPreferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import translation.TranslationManager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen's host: DashboardNavHost with MainViewModel, the start-up checks and the deep
 * links of its intents, of the view model's pending-link holder and of the app-wide deep-link
 * source (AppsFlyer, push).
 */
class MainActivity : FragmentActivity() {

    private val dyTracker: DyTracker by inject()
    private val dyCampaignTracker: DyCampaignTracker by inject()
    internal val deepLinkSource: AppScopedWorker by inject()
    internal val viewModel: MainViewModel by viewModel()
    private val payments: FeatureFlags by inject()
    private val getAppLanguageUseCase: GetAppLanguageUseCase by inject()

    // The app language (market, the signed-in user's store or the device locale) over the system's,
    // and the back end's translations over the resources (AppModule2.provideLocalizedContext), on the
    // stored appearance's night mode.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(getKoin().get<Context>(named("localized")) { parametersOf(withNightMode(newBase)) })
    }

    // The appearance picked in the settings (AppPreferences) over the system's night mode; following
    // the system leaves the configuration as it is. The picker recreates this activity, so a pick
    // takes effect here too.
    private fun withNightMode(base: Context): Context {
        val night = when (getKoin().get<AppPreferences>().getAppAppearanceMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            else -> return base
        }
        val configuration = Configuration(base.resources.configuration)
        configuration.uiMode = night or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return base.createConfigurationContext(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back end's translations of the app language, fetched anew on each start.
        TranslationManager.prefetch(getAppLanguageUseCase.getAppLanguage())
        // The payment views open from this activity and report back to it.
        payments.registerActivity(this)
        setContent { DashboardNavHost(viewModel) }
        viewModel.runStartupChecks()
        lifecycleScope.launch(block = observeViewModelDeepLinks())
        lifecycleScope.launch(block = observeSourceDeepLinks())
        if (savedInstanceState == null) handleIntent(intent)
    }

    // The widget and push PendingIntents target this activity while it runs.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A Dynamic Yield push carries its tracking value with the tap (DynamicYieldPushHandler).
        intent.getStringExtra("tracking")?.let { dyTracker.trackUrl(it) }
        // An opened link's UTM parameters (else the referring page) go to the campaign tracking.
        intent.data?.let { logCampaignInformation(this, it, referrer?.toString()) }
        // A link's Dynamic Yield preview campaign goes with the campaign requests that follow.
        intent.data?.getPreviewCampaign()?.let { dyCampaignTracker.trackCampaign(it.getPreviewSelector(), it.getApiPreview()) }
        intent.data?.let { viewModel.handleDeepLink(this, it) }
    }

    companion object {
        /**
         * Started from the application context (MainNavigator), so it opens a new task in place of
         * the current one.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
