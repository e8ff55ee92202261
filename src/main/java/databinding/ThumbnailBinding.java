package databinding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.PlayButtonView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a video thumbnail's root view, its image and its play button; getRoot returns the root it was given.
 */
public final class ThumbnailBinding implements ViewBinding {
    public final ImageWithLoadingView thumbnail;
    public final PlayButtonView playButton;
    public final View root;

    public ThumbnailBinding(View view, ImageWithLoadingView imageWithLoadingView, PlayButtonView playButtonView) {
        this.root = view;
        this.thumbnail = imageWithLoadingView;
        this.playButton = playButtonView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
