/*
 * Holds a ProgressBar and a FrameLayout root. getRoot returns the root as a View, and
 * getRootLayout returns the same object as a FrameLayout.
 */
package R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final ProgressBar progress;
    public final FrameLayout root;

    public ProgressBinding(FrameLayout frameLayout, ProgressBar progressBar) {
        this.root = frameLayout;
        this.progress = progressBar;
    }

    public final FrameLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
