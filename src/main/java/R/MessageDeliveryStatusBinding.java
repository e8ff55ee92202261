/*
 * A view-binding holder for a message's delivery status. The constructor takes twelve views and
 * stores each in a public final field in the order given. getRoot hands back the first of them.
 * Nothing here inflates or looks up a view: whoever builds the binding supplies every view, and no
 * field changes after construction.
 */
package R;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a message delivery status's root view and its delivered, error and read rows with the retry button;
 * getRoot returns the root it was given.
 */
public final class MessageDeliveryStatusBinding implements ViewBinding {
    public final View root;
    public final LinearLayout deliveredContainer;
    public final PriledexVectorView deliveredIcon;
    public final TextView deliveredText;
    /**
     * The error row is a ConstraintLayout, while the delivered and read rows are LinearLayouts, so
     * any layout params set on their children must match those parent types.
     */
    public final ConstraintLayout errorContainer;
    public final PriledexVectorView errorIcon;
    public final TextView errorText;
    public final View errorUnderline;
    public final LinearLayout readContainer;
    public final PriledexVectorView readIcon;
    public final TextView readText;
    public final TextView retryButton;

    /**
     * Each argument is stored as passed, with no null check, so a null given here only shows up
     * when that field is used.
     */
    public MessageDeliveryStatusBinding(View root, LinearLayout deliveredContainer, PriledexVectorView deliveredIcon,
            TextView deliveredText, ConstraintLayout errorContainer, PriledexVectorView errorIcon, TextView errorText,
            View errorUnderline, LinearLayout readContainer, PriledexVectorView readIcon, TextView readText,
            TextView retryButton) {
        this.root = root;
        this.deliveredContainer = deliveredContainer;
        this.deliveredIcon = deliveredIcon;
        this.deliveredText = deliveredText;
        this.errorContainer = errorContainer;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.errorUnderline = errorUnderline;
        this.readContainer = readContainer;
        this.readIcon = readIcon;
        this.readText = readText;
        this.retryButton = retryButton;
    }

    @Override
    public final View getRoot() {
        // Returns the same view object that was passed as the constructor's first argument.
        return this.root;
    }
}
