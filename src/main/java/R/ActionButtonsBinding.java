/*
 * Holds direct references to the views of one inflated layout so callers reach them without
 * lookups. The ConstraintLayout root is exposed through both the ViewBinding getRoot and a typed
 * getter.
 */
package R;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonsBinding implements ViewBinding {
    public final ActionButtonsContainerView actionButtons;
    public final RoundedFrameLayout frame;
    public final ConstraintLayout root;
    public final TextViewWithClickableLinks text;
    public final AppCompatTextView title;

    /**
     * Arguments are stored by position: root first, then action buttons, title, frame and text.
     * This is not the order in which the fields are declared.
     */
    public ActionButtonsBinding(ConstraintLayout constraintLayout, ActionButtonsContainerView actionButtonsContainerView, AppCompatTextView appCompatTextView, RoundedFrameLayout roundedFrameLayout, TextViewWithClickableLinks textViewWithClickableLinks) {
        this.root = constraintLayout;
        this.actionButtons = actionButtonsContainerView;
        this.title = appCompatTextView;
        this.frame = roundedFrameLayout;
        this.text = textViewWithClickableLinks;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
