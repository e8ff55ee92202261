/*
 * Holds one loading image view and its ConstraintLayout root. It has no typed root getter, so
 * callers that need a ConstraintLayout read the public root field.
 */
package R;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
    public final ImageWithLoadingView image;
    public final ConstraintLayout root;

    public ImageOnlyBinding(ConstraintLayout constraintLayout, ImageWithLoadingView imageWithLoadingView) {
        this.root = constraintLayout;
        this.image = imageWithLoadingView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
