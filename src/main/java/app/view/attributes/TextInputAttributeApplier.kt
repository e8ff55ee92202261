/*
 * Sets a TextInputLayout's hint and helper text from string resource ids, once the base applier
 * has set the content description and tooltip. The hint comes from android:hint and the helper
 * text from the Material helperText attribute. Each is set only when its id is not
 * Resources.ID_NULL, so an absent attribute leaves the layout's current value.
 */
package app.view.attributes

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import callback2.ToolbarCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.R.attr as AppAttr

/**
 * Attribute applier for TextInputLayout components.
 *
 * Applies hint and helper text attributes.
 */
class TextInputAttributeApplier : ViewAttributeApplier() {

    override fun applyAttributes(context: Context, view: View, attrs: AttributeSet) {
        super.applyAttributes(context, view, attrs)

        // This cast throws ClassCastException for any view that is not a TextInputLayout.
        val textInputLayout = view as TextInputLayout
        val toolbarCompat = ToolbarCompat

        // Hint attribute
        val hintTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = android.R.attr.hint
        )
        if (hintTextResId != Resources.ID_NULL) {
            textInputLayout.setHint(hintTextResId)
        }

        // Helper text attribute
        val helperTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = AppAttr.helperText
        )
        if (helperTextResId != Resources.ID_NULL) {
            // helperText takes a CharSequence, so the id is first resolved to a string through the
            // context.
            textInputLayout.helperText = context.getString(helperTextResId)
        }
    }
}
