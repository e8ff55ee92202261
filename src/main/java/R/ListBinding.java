/*
 * Holds a titled list layout: a title text view, a RecyclerView and a rounded text frame under a
 * ConstraintLayout root. The binding only stores the RecyclerView and sets nothing on it.
 */
package R;

import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final TextRoundedFrameLayout frame;
    public final RecyclerView list;
    public final ConstraintLayout root;
    public final AppCompatTextView title;

    /**
     * Arguments are stored by position: root, title, list, then frame.
     */
    public ListBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, RecyclerView recyclerView, TextRoundedFrameLayout textRoundedFrameLayout) {
        this.root = constraintLayout;
        this.title = appCompatTextView;
        this.list = recyclerView;
        this.frame = textRoundedFrameLayout;
    }

    /**
     * Typed getter for the same root that getRoot returns.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
