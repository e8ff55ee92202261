package com.prirovan.app.presentation.marketunavailable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Shown when the back end answers 423 for the chosen market: the user signs out and chooses
 * a market again.
 */
class MarketUnavailableActivity : ComponentActivity() {

    private val marketUnavailableViewModel: MarketUnavailableViewModel by lazy(
        MarketUnavailableActivityViewModelLazy(this, null, null, null)
    )

    fun getViewModel(): MarketUnavailableViewModel = marketUnavailableViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MarketUnavailableActivityContent(this).Content() }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MarketUnavailableActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
