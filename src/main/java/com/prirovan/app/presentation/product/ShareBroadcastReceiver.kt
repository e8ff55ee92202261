/*
 * Handles the broadcast sent after the user picks an app in a share chooser. It reads the chosen
 * app's package from EXTRA_CHOSEN_COMPONENT, logs a share event for the product held in
 * AppStorage, and then clears that stored product.
 */
package com.prirovan.app.presentation.product

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.analytics.events2.logProductShare
import app.storage.AppStorage
import com.prirovan.core.data.CoreProductDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Koin resolves AppStorage on first access.
     */
    private val cacheLazy: Lazy<AppStorage> = inject<AppStorage>()

    override fun onReceive(context: Context?, intent: Intent?) {
        val component =
            intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        // The package name is null when the intent or the extra is missing, and it is passed on as
        // null.
        shareProduct(component?.packageName)
    }

    private fun shareProduct(packageName: String?) {
        val product = cacheLazy.value.getSharedProduct()

        if (product != null) {

            (product as? CoreProductDetails).also {
                // Colour and brand are filled in only when the stored product is a
                // CoreProductDetails; otherwise both are null.
                logProductShare(product, packageName, it?.color?.name, it?.brand)
            }
        }
        // The stored product is cleared even when it was null.
        cacheLazy.value.clearSharedProduct()
    }
}
