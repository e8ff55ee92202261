/*
 * Supplies user-facing texts as a StringsConfiguration built from string resources through the
 * stored Context.
 */
package app.network

import android.content.Context
import app.message.StringsConfiguration
import app.res.StringRes
import app.source.StringsSource

internal class LocalizedStringProvider(@JvmField val context: Context) : StringsSource {

    /**
     * The eighteen arguments are positional, so their order must match the StringsConfiguration
     * constructor. getString follows the context's current locale, and because each read builds a
     * new object, a locale change shows up on the next read. A missing resource id makes getString
     * throw.
     */
    override val strings: StringsConfiguration
        get() = StringsConfiguration(
            context.getString(StringRes.textInputHint),
            context.getString(StringRes.messageDeliveryDelivered),
            context.getString(StringRes.messageDeliveryRead),
            context.getString(StringRes.messageDeliveryErrorMessage),
            context.getString(StringRes.messageDeliveryTryAgain),
            context.getString(StringRes.downloadPermissionTitle),
            context.getString(StringRes.downloadPermissionMessage),
            context.getString(StringRes.permissionPositiveButton),
            context.getString(StringRes.permissionNegativeButton),
            context.getString(StringRes.attachment),
            context.getString(StringRes.tooLargeAttachmentFile),
            context.getString(StringRes.couldNotOpenFile),
            context.getString(StringRes.chatConnectionError),
            context.getString(StringRes.chatConnectionRestored),
            context.getString(StringRes.historyDownloadError),
            context.getString(StringRes.openWebBrowserError),
            context.getString(StringRes.unexpectedError),
            context.getString(StringRes.downloadError)
        )
}
