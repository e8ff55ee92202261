package R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root view, its loading indicator and its image; getRoot returns the root it was given.
 */
public final class ImageWithLoadingViewBinding implements ViewBinding {
    public final ProgressBar imageLoadingView;
    public final ImageView imageView;
    public final View root;

    public ImageWithLoadingViewBinding(View view, ProgressBar progressBar, ImageView imageView) {
        this.root = view;
        this.imageLoadingView = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
