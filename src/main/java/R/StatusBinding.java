/*
 * Holds a label, a delivery status view and a rounded text frame under a ConstraintLayout root.
 * Its fields and constructor match DeliveryStatusBinding one for one, so code written for one
 * carries over to the other field by field.
 */
package R;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.TextRoundedFrameLayout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StatusBinding implements ViewBinding {
    public final AppCompatTextView label;
    public final TextRoundedFrameLayout frame;
    public final ConstraintLayout root;
    public final MessageDeliveryStatusView status;

    /**
     * Takes root, label, status and frame in that order.
     */
    public StatusBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, MessageDeliveryStatusView messageDeliveryStatusView, TextRoundedFrameLayout textRoundedFrameLayout) {
        this.root = constraintLayout;
        this.label = appCompatTextView;
        this.status = messageDeliveryStatusView;
        this.frame = textRoundedFrameLayout;
    }

    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
