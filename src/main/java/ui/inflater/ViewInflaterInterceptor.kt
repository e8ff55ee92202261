/*
 * Post-processes views during inflation: the rest of the chain runs first. When it produced a view
 * and attributes, one applier, chosen by the view's type, reads those attributes onto the view.
 * The same result object is returned in every case, and the appliers change the view in place. The
 * five appliers are made once per interceptor and reused for every inflated view.
 */
package ui.inflater

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import callback2.ToolbarCompat
import app.view.attributes.LegacyToolbarAttributeApplier
import app.view.attributes.TextInputAttributeApplier
import app.view.attributes.TextViewAttributeApplier
import app.view.attributes.ToolbarAttributeApplier
import app.view.attributes.ViewAttributeApplier
import app.ui.factory.FactoryInstaller
import app.ui.factory.InflateResult

class ViewInflaterInterceptor : FactoryInstaller {

    private val defaultInflater = ViewAttributeApplier()

    private val textViewInflater = TextViewAttributeApplier()

    private var frameworkToolbarInflater = LegacyToolbarAttributeApplier()

    private val appCompatToolbarInflater = ToolbarAttributeApplier()

    private val textInputInflater = TextInputAttributeApplier()

    override fun intercept(chain: FactoryInstaller.FactoryRequestBuilder): InflateResult {
        val result = chain.proceed(chain.request())
        return result.getView()?.let { view ->
            val attrs = result.getAttrs()
            val context = result.getContext()
            attrs?.let { attributes ->
                when {
                    view is TextView -> textViewInflater.applyAttributes(context, view, attributes)
                    view is Toolbar && ToolbarCompat.instance.isToolbarAvailable() ->
                        appCompatToolbarInflater.applyAttributes(context, view, attributes)

                    view is android.widget.Toolbar -> frameworkToolbarInflater.applyAttributes(context, view, attributes)
                    view is TextInputLayout -> textInputInflater.applyAttributes(context, view, attributes)
                    else -> {
                        defaultInflater.applyAttributes(context, view, attributes)
                    }
                }
            }
            // Returned even when attrs is null, so a view without attributes passes through
            // unchanged.
            result
        } ?: result
    }
}
