/*
 * Holds a layout's icon and label, a content ConstraintLayout and a ConstraintLayout root that
 * both getters return.
 */
package R;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final PriledexVectorView icon;
    public final TextView label;
    public final ConstraintLayout root;

    /**
     * The first two parameters are both ConstraintLayouts: the first becomes root and the second
     * becomes content. Passing them the other way round still compiles.
     */
    public IconTextBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, PriledexVectorView priledexVectorView, TextView textView) {
        this.root = constraintLayout;
        this.content = constraintLayout2;
        this.icon = priledexVectorView;
        this.label = textView;
    }

    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
