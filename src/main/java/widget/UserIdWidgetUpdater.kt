package widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.prirovan.app.presentation.widget.UserIdWidget

/**
 * Helper class that asks every [UserIdWidget] instance to refresh
 * by sending an app widget update broadcast.
 */
class UserIdWidgetUpdater(private val appContext: Context) {

    fun broadcastUpdate() {
        // The explicit component limits delivery to the UserIdWidget receiver in this app.
        val intent = Intent(appContext, UserIdWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // Send to all instances of our widget
            val ids = AppWidgetManager.getInstance(appContext)
                .getAppWidgetIds(ComponentName(appContext, UserIdWidget::class.java))
            // Lists every placed instance of the widget; with none placed the array is empty.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        }
        appContext.sendBroadcast(intent)
    }
}
