/*
 * Finds installed email apps by asking the package manager which activities answer a main-launcher
 * selector intent for the email category.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

class EmailAppResolver(
    private val appContext: Context
) {
    fun queryEmailApps(): List<ResolveInfo> {
        return appContext.packageManager.queryIntentActivities(
            Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL),
            0
        )
    }
}
