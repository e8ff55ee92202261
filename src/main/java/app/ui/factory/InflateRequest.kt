/*
 * Bundles what one view inflation needs: tag name, context, optional attributes and parent, and an
 * InflaterFactory as fallback.
 */
package app.ui.factory

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest constructor(
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
    val parent: View? = null,
    val fallbackViewCreator: InflaterFactory
) {
    companion object
}
