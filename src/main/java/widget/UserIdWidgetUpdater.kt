package widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Helper class that asks every [UserIdWidget] instance to refresh
 * by sending an app widget update broadcast.
 */
class UserIdWidgetUpdater(private val appContext: Context) {

    fun broadcastUpdate() {
        // The explicit component limits delivery to the UserIdWidget receiver in this app.
        // The widget class is named by its name, so this broadcast builds without the widget's own file.
        val widget = ComponentName(appContext.packageName, "com.prirovan.app.presentation.widget.UserIdWidget")
        val intent = Intent().setComponent(widget).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // Send to all instances of our widget
            val ids = AppWidgetManager.getInstance(appContext)
                .getAppWidgetIds(widget)
            // Lists every placed instance of the widget; with none placed the array is empty.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        }
        appContext.sendBroadcast(intent)
    }
}
