/*
 * Holds a message bubble's views under a ConstraintLayout root: a rounded bubble, text, a delivery
 * status view, three vector icons and two FrameLayouts. It stores more views than any other
 * binding here, so its constructor order matters most.
 */
package R;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageBubbleBinding implements ViewBinding {
    public final RoundedFrameLayout bubble;
    public final FrameLayout container;
    public final FrameLayout footer;
    public final PriledexVectorView iconCheck;
    public final PriledexVectorView iconLeft;
    public final PriledexVectorView iconRight;
    public final ConstraintLayout root;
    public final MessageDeliveryStatusView status;
    public final TextView text;

    /**
     * Same-typed positions are easy to mix up. Vector views go to iconLeft, iconRight and then
     * iconCheck, which comes third, after container. The first FrameLayout is container and the
     * last is footer. Swapping any of these still compiles.
     */
    public MessageBubbleBinding(ConstraintLayout constraintLayout, PriledexVectorView priledexVectorView, PriledexVectorView priledexVectorView2, FrameLayout frameLayout, PriledexVectorView priledexVectorView3, RoundedFrameLayout roundedFrameLayout, MessageDeliveryStatusView messageDeliveryStatusView, TextView textView, FrameLayout frameLayout2) {
        this.root = constraintLayout;
        this.iconLeft = priledexVectorView;
        this.iconRight = priledexVectorView2;
        this.container = frameLayout;
        this.iconCheck = priledexVectorView3;
        this.bubble = roundedFrameLayout;
        this.status = messageDeliveryStatusView;
        this.text = textView;
        this.footer = frameLayout2;
    }

    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
