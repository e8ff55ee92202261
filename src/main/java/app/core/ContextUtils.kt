package app.core

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.PluralsRes
import androidx.core.net.toUri
import app.data.getCountryCode
import com.prirovan.core.data.CoreMarketConfiguration
import com.prirovan.core.data.CoreProduct
import core.network.MoshiConfig
import app.storage.AppStorage

// findActivity stands in ActivityUtils.kt (same package).

/**
 * The label defaults to the copied text itself.
 */
fun Context.copyToClipboard(data: String, label: String = data) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, data)
    clipboard.setPrimaryClip(clip)
}

/**
 * startActivity throws ActivityNotFoundException when no app handles the URI. This function does
 * not catch it.
 */
fun Context.openUrl(url: Uri) {
    startActivity(
        Intent(Intent.ACTION_VIEW, url)
    )
}

/**
 * From Android 12, a PendingIntent must declare its mutability. This one is mutable so the system
 * can add the chosen target to the broadcast.
 */
fun Context.shareProduct(
    brandUrl: String,
    product: CoreProduct,
    receiverClass: Class<*>,
    cartSize: Int?,
    volatileStorage: AppStorage
) {
    // Saved before the chooser starts, so both values are already cached when the receiver's
    // broadcast fires.
    volatileStorage.saveProduct(product)
    volatileStorage.saveCartSize(cartSize)
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        // A trailing space follows the shared URL.
        putExtra(
            Intent.EXTRA_TEXT,
            buildBrandUri(
                brandUrl = brandUrl,
                path = product.code.lowercase(),
                mutableMapOf(
                    "utm_source" to "app_sharing",
                    "utm_medium" to "android",
                    "utm_campaign" to "product_share"
                )
            ).toString() + " "
        )
    }
    // The receiver is notified about the share target chosen by the user.
    startActivity(
        Intent.createChooser(
            sendIntent,
            null,
            PendingIntent.getBroadcast(
                this, 0, Intent(
                    this,
                    receiverClass
                ), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            ).intentSender
        )
    )
}

fun Context.openAppSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.data = "package:${packageName}".toUri()
    // NEW_TASK is required when this is called from a non-Activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    startActivity(intent)
}

fun Context.getPluralString(
    @PluralsRes resId: Int,
    quantity: Int,
    vararg formatArgs: Any
): String =
    resources.getQuantityString(resId, quantity, *formatArgs)

/**
 * Defaults to true when the preference was never stored.
 */
fun Context.isHapticFeedbackEnabled(sharedName: String) =
    MoshiConfig.getPreferences(this, sharedName).getBoolean("hapticFeedbackFlag", true)

fun Context.openActivityByName(packageName: String, className: String) {
    val intent = Intent()
    // Assigning flags replaces any existing flags rather than adding to them.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.setClassName(packageName, className)
    startActivity(intent)
}

fun Context.isMessengerInstalled(): Boolean {
    // getPackageInfo throws when the package is absent or not visible to this app, and both cases
    // return false.
    return runCatching {
        packageManager.getPackageInfo("com.facebook.orca", 0)
    }.isSuccess
}

// getSimCountry and getMarketCountry stand in SimCountry.kt (same package).
