/*
 * Keeps the views of a layout that shows a Lottie animation beside a rounded frame. Its
 * FrameLayout root is returned by getRoot and by a typed getter.
 */
package R;

import ai.priledex.ui.view.RoundedFrameLayout;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class AnimationBinding implements ViewBinding {
    public final LottieAnimationView animation;
    public final RoundedFrameLayout frame;
    public final FrameLayout root;

    public AnimationBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView, RoundedFrameLayout roundedFrameLayout) {
        this.root = frameLayout;
        this.animation = lottieAnimationView;
        this.frame = roundedFrameLayout;
    }

    /**
     * Same object as getRoot, typed as FrameLayout so no cast is needed.
     */
    public final FrameLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
