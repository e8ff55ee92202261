/*
 * Holds an image message layout under a ConstraintLayout root. Its views are a loading image, a
 * rounded frame, a delivery status view and a FrameLayout overlay.
 */
package R;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageMessageBinding implements ViewBinding {
    public final ImageWithLoadingView image;
    public final RoundedFrameLayout frame;
    public final FrameLayout overlay;
    public final ConstraintLayout root;
    public final MessageDeliveryStatusView status;

    /**
     * Arguments are stored by position: root, image, frame, status, then overlay last.
     */
    public ImageMessageBinding(ConstraintLayout constraintLayout, ImageWithLoadingView imageWithLoadingView, RoundedFrameLayout roundedFrameLayout, MessageDeliveryStatusView messageDeliveryStatusView, FrameLayout frameLayout) {
        this.root = constraintLayout;
        this.image = imageWithLoadingView;
        this.frame = roundedFrameLayout;
        this.status = messageDeliveryStatusView;
        this.overlay = frameLayout;
    }

    /**
     * Returns root typed as ConstraintLayout, the same object getRoot hands out as a View.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
