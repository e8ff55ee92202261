/*
 * Hosts the update screen in an activity locked to portrait. It collects the view model's auth
 * state, reads the force-update flag from AppPreferences, and passes the Play Store and
 * main-screen callbacks to AppUpdateScreen. The companion start function launches it as the only
 * activity in a new task.
 */
package com.prirovan.app.presentation.updates

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings2.AppPreferences
import app.core.openPlayStore
import app.ui.theme2.AppTheme

class AppUpdatesActivity : ComponentActivity() {

    private val viewModel by viewModel<AppUpdatesViewModel>()
    private val appPreferences by inject<AppPreferences>()
    /**
     * The getter reads AppPreferences on every access instead of caching the value, so each
     * composition of the content gets the current flag.
     */
    private val isUpdateRequired: Boolean
        get() = appPreferences.isUpdateRequired

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Locks the screen to portrait; the SourceLockedOrientationActivity lint suppression above
        // covers this line.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // collectAsStateWithLifecycle collects only while the activity is at least
                // started, and reading .value recomposes the screen whenever the state changes.
                AppUpdateScreen(
                    appUpdateState = viewModel.state.collectAsStateWithLifecycle().value,
                    navToGooglePlay = { openPlayStore("com.example.app") },
                    isUpdateRequired = isUpdateRequired,
                    navToMain = viewModel::navToMain
                )
            }
        }
    }

    companion object {
        /** [isUpdateRequired] goes along as an extra; the screen reads it from AppPreferences. */
        fun start(context: Context, isUpdateRequired: Boolean) {
            // NEW_TASK lets a non-activity context start this activity, and CLEAR_TASK removes the
            // activities already in that task, so Back cannot return to them.
            context.startActivity(
                Intent(context, AppUpdatesActivity::class.java)
                    .putExtra("isUpdateRequired", isUpdateRequired)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
