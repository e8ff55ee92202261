/*
 * Holds a HorizontalScrollView and a LinearLayout named items under a FrameLayout root. It only
 * keeps the references and adds nothing to either view.
 */
package R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ScrollerBinding implements ViewBinding {
    public final LinearLayout items;
    public final FrameLayout root;
    public final HorizontalScrollView scroller;

    /**
     * Arguments are stored by position: root, scroller, then items.
     */
    public ScrollerBinding(FrameLayout frameLayout, HorizontalScrollView horizontalScrollView, LinearLayout linearLayout) {
        this.root = frameLayout;
        this.scroller = horizontalScrollView;
        this.items = linearLayout;
    }

    public final FrameLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
