package com.prirovan.app.presentation.main

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * The main screen's host. Its content (DashboardNavHost with MainViewModel, the deep-link collectors
 * and the injected members that the MainActivity*Injector classes describe) joins it as those
 * classes come into the build.
 */
class MainActivity : ComponentActivity() {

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
