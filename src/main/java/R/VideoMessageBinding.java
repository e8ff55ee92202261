/*
 * Holds a video message layout under a ConstraintLayout root. Its views are action buttons, a
 * content ConstraintLayout, a rounded frame, a loading image and a video thumbnail.
 */
package R;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoMessageBinding implements ViewBinding {
    public final ActionButtonsContainerView actions;
    public final ConstraintLayout content;
    public final RoundedFrameLayout frame;
    public final ImageWithLoadingView image;
    public final ConstraintLayout root;
    public final VideoThumbnailView thumbnail;

    /**
     * The first and third parameters are both ConstraintLayouts, becoming root and content, and
     * passing them in the wrong order still compiles. The rest follow as actions, image, frame,
     * then thumbnail.
     */
    public VideoMessageBinding(ConstraintLayout constraintLayout, ActionButtonsContainerView actionButtonsContainerView, ConstraintLayout constraintLayout2, ImageWithLoadingView imageWithLoadingView, RoundedFrameLayout roundedFrameLayout, VideoThumbnailView videoThumbnailView) {
        this.root = constraintLayout;
        this.actions = actionButtonsContainerView;
        this.content = constraintLayout2;
        this.image = imageWithLoadingView;
        this.frame = roundedFrameLayout;
        this.thumbnail = videoThumbnailView;
    }

    /**
     * Typed getter for root; it is the same object getRoot returns.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
