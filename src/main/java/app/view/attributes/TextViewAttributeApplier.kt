/*
 * Sets a TextView's text and hint from the string resource ids given by android:text and
 * android:hint, once the base applier has set the content description and tooltip. Each is set
 * only when its id is not Resources.ID_NULL.
 */
package app.view.attributes

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import callback2.ToolbarCompat

/**
 * Attribute applier for TextView components.
 *
 * Applies text and hint attributes.
 */
class TextViewAttributeApplier : ViewAttributeApplier() {

    override fun applyAttributes(context: Context, view: View, attrs: AttributeSet) {
        super.applyAttributes(context, view, attrs)

        // This cast throws ClassCastException unless the view is a TextView or a subclass of it,
        // such as EditText or Button.
        val textView = view as TextView
        val toolbarCompat = ToolbarCompat

        // Text attribute
        val textResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = android.R.attr.text
        )
        if (textResId != Resources.ID_NULL) {
            textView.setText(textResId)
        }

        // Hint attribute
        val hintTextResId = toolbarCompat.getResourceIdFromAttr(
            context = context,
            attrs = attrs,
            attr = android.R.attr.hint
        )
        if (hintTextResId != Resources.ID_NULL) {
            textView.setHint(hintTextResId)
        }
    }
}
