/*
 * Fills a framework android.widget.Toolbar's title and subtitle from string resource ids in its
 * XML attributes, once the base applier has set the content description and tooltip. For both
 * title and subtitle it reads the android: attribute, and reads the AppAttr one only when
 * ToolbarCompat reports the toolbar available. The android: value wins when both are set, and
 * neither setter runs when both are Resources.ID_NULL.
 */
package app.view.attributes

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.Toolbar
import callback2.ToolbarCompat
import toolbarattrs.AppAttr

/**
 * Attribute applier for legacy Android Toolbar components.
 *
 * Applies title and subtitle attributes to legacy toolbars.
 */
class LegacyToolbarAttributeApplier : ViewAttributeApplier() {

    override fun applyAttributes(context: Context, view: View, attrs: AttributeSet) {
        super.applyAttributes(context, view, attrs)

        // This cast throws ClassCastException for any view that is not an android.widget.Toolbar.
        val toolbar = view as Toolbar
        val toolbarCompat = ToolbarCompat.instance

        // Android title attribute
        val titleTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = android.R.attr.title
        )

        // App-specific title attribute
        val appTitleTextResId = if (toolbarCompat.isToolbarAvailable()) {
            // When the toolbar is not available, the app attribute is never read and counts as
            // ID_NULL.
            toolbarCompat.getResourceIdFromAttr(
                context = context,
                attrs = attrs,
                attr = AppAttr.titleAttr
            )
        } else Resources.ID_NULL

        // Only the first matching branch runs, so with both ids set the android:title id is used,
        // and with only the app id set that one is used.
        when {
            titleTextResId != Resources.ID_NULL -> toolbar.setTitle(titleTextResId)
            appTitleTextResId != Resources.ID_NULL -> toolbar.setTitle(appTitleTextResId)
        }

        // Android subtitle attribute
        val titleSubtitleTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = android.R.attr.subtitle
        )

        // App-specific subtitle attribute
        val appSubtitleTextResId = if (toolbarCompat.isToolbarAvailable()) {
            toolbarCompat.getResourceIdFromAttr(
                context = context,
                attrs = attrs,
                attr = AppAttr.subtitleAttr
            )
        } else Resources.ID_NULL

        // This uses the same precedence as the title: android:subtitle first, then the app
        // subtitle.
        when {
            titleSubtitleTextResId != Resources.ID_NULL -> toolbar.setSubtitle(titleSubtitleTextResId)
            appSubtitleTextResId != Resources.ID_NULL -> toolbar.setSubtitle(appSubtitleTextResId)
        }
    }
}
