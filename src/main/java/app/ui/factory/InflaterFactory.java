/*
 * Callback with the same parameters as Android's LayoutInflater.Factory2.onCreateView, returning
 * the View created for a tag name.
 */
package app.ui.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface InflaterFactory {
    View onCreateView(View parent, String name, Context context, AttributeSet attrs);
}
