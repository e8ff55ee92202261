/*
 * Holds an inflation outcome: a view, possibly null, with its name, context and attributes.
 */
package app.ui.factory

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult(val view: View?, val name: String, val context: Context, val attrs: AttributeSet?) {
    companion object
}
