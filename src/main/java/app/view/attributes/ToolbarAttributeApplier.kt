/*
 * Fills an AppCompat Toolbar's title and subtitle from string resource ids in its XML attributes,
 * once the base applier has set the content description and tooltip. For title and subtitle it
 * always reads both the android: attribute and the AppAttr one, and it sets the first id that is
 * not Resources.ID_NULL, android: first. When both ids are ID_NULL, the toolbar keeps its current
 * text.
 */
package app.view.attributes

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import callback2.ToolbarCompat
import toolbarattrs.AppAttr

/**
 * Attribute applier for Toolbar components.
 *
 * Applies title and subtitle attributes to toolbars.
 */
class ToolbarAttributeApplier : ViewAttributeApplier() {

    override fun applyAttributes(context: Context, view: View, attrs: AttributeSet) {
        super.applyAttributes(context, view, attrs)

        // This cast throws ClassCastException unless the view is an
        // androidx.appcompat.widget.Toolbar, so a framework android.widget.Toolbar fails here.
        val toolbar = view as Toolbar
        val toolbarCompat = ToolbarCompat.instance

        // Android title attribute
        val titleTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = android.R.attr.title
        )

        // App-specific title attribute
        val appTitleTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = AppAttr.titleAttr
        )

        // If the android id is ID_NULL and the app id is set, only the second branch runs and sets
        // the app title.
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
        val appSubtitleTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = AppAttr.subtitleAttr
        )

        // This uses the same precedence as the title: android:subtitle first, then the app
        // subtitle.
        when {
            titleSubtitleTextResId != Resources.ID_NULL -> toolbar.setSubtitle(titleSubtitleTextResId)
            appSubtitleTextResId != Resources.ID_NULL -> toolbar.setSubtitle(appSubtitleTextResId)
        }
    }
}
