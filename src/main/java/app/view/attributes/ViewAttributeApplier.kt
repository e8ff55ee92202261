package app.view.attributes

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.View
import callback2.ToolbarCompat

/**
 * Default attribute applier for generic Android views.
 *
 * Applies common content description and tooltip attributes.
 */
open class ViewAttributeApplier {

    /**
     * Apply attributes to the view.
     * Subclasses should call super.applyAttributes() to maintain base functionality.
     *
     * @param context Context
     * @param view View to apply attributes to
     * @param attrs AttributeSet
     */
    open fun applyAttributes(context: Context, view: View, attrs: AttributeSet) {
        val toolbarCompat = ToolbarCompat
        val resources = context.resources

        // Content description
        val descriptionResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = android.R.attr.contentDescription
        )
        // Only a resolved resource is applied. When the lookup gives ID_NULL, the view keeps
        // whatever content description it already had.
        if (descriptionResId != Resources.ID_NULL) {
            view.contentDescription = resources.getString(descriptionResId)
        }

        // Tooltip (API 26+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // tooltipText exists only from API 26, so older devices skip this lookup entirely and
            // get no tooltip.
            val tooltipResId = toolbarCompat.getResourceIdFromAttr(
                context = context,
                attrs = attrs,
                attr = android.R.attr.tooltipText
            )
            if (tooltipResId != Resources.ID_NULL) {
                view.tooltipText = resources.getString(tooltipResId)
            }
        }
    }
}
