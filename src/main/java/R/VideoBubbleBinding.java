/*
 * Holds a video message bubble under a ConstraintLayout root that both getters return. Its views
 * are a video thumbnail, a FrameLayout container, a rounded frame and a delivery status view.
 */
package R;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoBubbleBinding implements ViewBinding {
    public final FrameLayout container;
    public final RoundedFrameLayout frame;
    public final ConstraintLayout root;
    public final MessageDeliveryStatusView status;
    public final VideoThumbnailView video;

    /**
     * Arguments are stored by position: root, frame, status, container, then video. Here frame
     * comes before container, unlike the field list.
     */
    public VideoBubbleBinding(ConstraintLayout constraintLayout, RoundedFrameLayout roundedFrameLayout, MessageDeliveryStatusView messageDeliveryStatusView, FrameLayout frameLayout, VideoThumbnailView videoThumbnailView) {
        this.root = constraintLayout;
        this.frame = roundedFrameLayout;
        this.status = messageDeliveryStatusView;
        this.container = frameLayout;
        this.video = videoThumbnailView;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
