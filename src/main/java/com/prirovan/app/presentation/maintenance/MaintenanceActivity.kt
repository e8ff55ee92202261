package com.prirovan.app.presentation.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The maintenance screen (back end answers 503), shown in a task of its own; its view model
 * checks the status again and returns to the main screen.
 */
class MaintenanceActivity : ComponentActivity() {

    internal val viewModel: MaintenanceViewModel by lazy(
        MaintenanceViewModelProvider(this, null, null, null)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ActivityContent(this).Content() }
        // While the screen is shown, the status is checked again every few seconds; once the back
        // end answers, the view model opens the main screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(STATUS_CHECK_INTERVAL_MS)
                    viewModel.checkStatus()
                }
            }
        }
    }

    companion object {
        private const val STATUS_CHECK_INTERVAL_MS = 5_000L

        fun start(context: Context) {
            context.startActivity(
                Intent(context, MaintenanceActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
