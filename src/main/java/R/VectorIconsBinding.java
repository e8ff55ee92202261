/*
 * Holds two vector icons and a LinearLayout container under a root typed as View.
 */
package R;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class VectorIconsBinding implements ViewBinding {
    public final LinearLayout container;
    public final PriledexVectorView iconEnd;
    public final PriledexVectorView iconStart;
    public final View root;

    /**
     * The two vector views are taken start first, then end. Passing them the other way round
     * compiles and silently swaps iconStart and iconEnd.
     */
    public VectorIconsBinding(View view, LinearLayout linearLayout, PriledexVectorView priledexVectorView, PriledexVectorView priledexVectorView2) {
        this.root = view;
        this.container = linearLayout;
        this.iconStart = priledexVectorView;
        this.iconEnd = priledexVectorView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
