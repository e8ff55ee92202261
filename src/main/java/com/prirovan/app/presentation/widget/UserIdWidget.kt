/*
 * Runs a home-screen widget that shows the customer id as a barcode image plus text. With no id it
 * shows a title and a button instead. Both onEnabled and onUpdate go through updateAll to
 * updateWidget for each widget id. updateWidget builds RemoteViews from a context set to the app
 * language and fills them in bindWidgetContent, which picks showBarcode or showPlaceholder. Either
 * way, a tap opens MainActivity at the customer account path.
 */
package com.prirovan.app.presentation.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.core.generateBarcode
import app.market.GetAppLanguageUseCase
import app.market.config.ConfigCache
import account.user.CustomerIdProvider
import callback2.LocaleHelper
import com.prirovan.app.presentation.main.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.R
import translation.TranslationManager

/**
 * Implementation of App Widget functionality.
 */
class UserIdWidget : AppWidgetProvider(), KoinComponent {

    /**
     * Koin's inject() resolves each dependency lazily, on first access during an update.
     */
    private val settings: ConfigCache by inject()
    private val account: GetAppLanguageUseCase by inject()
    private val session: CustomerIdProvider by inject()

    /**
     * Hides the placeholder views and always shows the id text. The image view is filled and shown
     * only when generateBarcode returns a bitmap.
     */
    private fun showBarcode(barcode: String, views: RemoteViews) {
        views.setViewVisibility(R.id.userIdEmptyTitle, View.GONE)
        views.setViewVisibility(R.id.getButton, View.GONE)

        barcode.generateBarcode()?.let {
            views.setImageViewBitmap(R.id.imageview, it)
            views.setViewVisibility(R.id.imageview, View.VISIBLE)
        }
        views.setTextViewText(R.id.textview, barcode)
        views.setViewVisibility(R.id.textview, View.VISIBLE)
    }

    /**
     * Sets the visibility of all four views, so the placeholder looks the same whatever the widget
     * showed before.
     */
    private fun showPlaceholder(views: RemoteViews, context: Context) {
        views.setViewVisibility(R.id.userIdEmptyTitle, View.VISIBLE)
        views.setTextViewText(R.id.userIdEmptyTitle, context.getText(R.string.widgetUserIdEmptyTitle))

        views.setViewVisibility(R.id.getButton, View.VISIBLE)
        views.setTextViewText(R.id.getButton, context.getText(R.string.widgetUserIdLoginButtonLabel))

        views.setViewVisibility(R.id.imageview, View.GONE)
        views.setViewVisibility(R.id.textview, View.GONE)
    }

    private fun bindWidgetContent(views: RemoteViews, context: Context) {
        // Both codes are lowercased, so country "DE" and language "EN" give the path
        // "/de/en/customer/account/".
        val country = settings.countryCode.lowercase()
        val lang = settings.languageCode.lowercase()
        val loginIntent = Intent(context, MainActivity::class.java).apply {
            data = Uri.parse("/${country}/${lang}/customer/account/")
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every update reuses one PendingIntent with
        // the latest intent. Android 12+ targets need a mutability flag, and FLAG_IMMUTABLE
        // provides it.
        val loginPendingIntent = PendingIntent.getActivity(
            context,
            0,
            loginIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // A non-null id shows the barcode and puts the tap on the image. A null id shows the
        // placeholder and puts the same intent on the button.
        session.getCustomerId()?.let {
            showBarcode(it, views)
            views.setOnClickPendingIntent(R.id.imageview, loginPendingIntent)
        } ?: run {
            showPlaceholder(views, context)
            views.setOnClickPendingIntent(R.id.getButton, loginPendingIntent)
        }
    }

    /**
     * Updates each id one at a time. An empty array leaves every widget unchanged.
     */
    private fun updateAll(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The context gets the app's language first and is then wrapped by TranslationManager. The
     * placeholder texts come from this context, so they follow the app language.
     */
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager?, appWidgetId: Int?) {
        val localizedContext = TranslationManager.wrapContext(
            LocaleHelper.applyLocale(context, account.getAppLanguage())
        )
        val views = RemoteViews(localizedContext.packageName, R.layout.user_id_widget)
        bindWidgetContent(views, localizedContext)

        // When the manager is null, the views are built and then dropped without reaching any
        // widget.
        appWidgetManager?.updateAppWidget(appWidgetId!!, views)
    }

    /**
     * The ids are looked up here because onEnabled receives none. This refreshes every instance of
     * this provider when the first one is added.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(
            ComponentName(context, UserIdWidget::class.java)
        )
        updateAll(context, appWidgetManager, ids)
    }

    /**
     * Refreshes only the ids the system passes in.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateAll(context, appWidgetManager, appWidgetIds)
    }
}
