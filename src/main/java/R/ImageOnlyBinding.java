package R;

import ai.priledex.ui.view.ImageWithLoadingView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

/**
 * Holds a ConstraintLayout root and one image view; getRoot returns that root as a View.
 */
public final class ImageOnlyBinding implements LayoutBinding {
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
