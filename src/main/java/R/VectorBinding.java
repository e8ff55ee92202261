/*
 * Pairs one vector icon view with the root View of its layout. getRoot returns the root, and the
 * icon is read from the public field.
 */
package R;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class VectorBinding implements ViewBinding {
    public final PriledexVectorView icon;
    public final View root;

    public VectorBinding(View view, PriledexVectorView priledexVectorView) {
        this.root = view;
        this.icon = priledexVectorView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
