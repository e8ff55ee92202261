package com.prirovan.app.presentation.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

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
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MaintenanceActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
