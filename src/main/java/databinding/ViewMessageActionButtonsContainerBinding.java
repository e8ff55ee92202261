/*
 * A view binding: the constructor stores the container root and its three ActionButtonView
 * children as final public fields. Callers reach the buttons directly, and getRoot returns the
 * stored root.
 */
package databinding;

import ai.priledex.ui.view.ActionButtonView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a message's action-buttons container and its three buttons; getRoot returns the root it was given.
 */
public final class ViewMessageActionButtonsContainerBinding implements ViewBinding {
    public final ActionButtonView actionButton1;
    public final ActionButtonView actionButton2;
    public final ActionButtonView actionButton3;
    public final View root;

    /**
     * Arguments map by position: the second to fourth become actionButton1 to actionButton3.
     */
    public ViewMessageActionButtonsContainerBinding(View view, ActionButtonView actionButtonView, ActionButtonView actionButtonView2, ActionButtonView actionButtonView3) {
        this.root = view;
        this.actionButton1 = actionButtonView;
        this.actionButton2 = actionButtonView2;
        this.actionButton3 = actionButtonView3;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
