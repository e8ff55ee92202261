/*
 * Holds the chat screen's views once the caller has found them in the inflated layout; it looks
 * nothing up itself. The constructor only copies each argument into its field, and getRoot hands
 * back the first argument.
 */
package ai.priledex.databinding;

import ai.priledex.ui.view.ChatInputView;
import ai.priledex.ui.view.NotificationBar;
import ai.priledex.ui.view.PriledexLogoView;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The chat screen's views (layout fragment_chat), as ChatBindingInflater looks them up; the root
 * ConstraintLayout is passed twice, as root and as layout.
 */
public final class PriledexFragmentChatBinding implements ViewBinding {
    public final ChatInputView chatInputView;
    public final ConstraintLayout layout;
    public final PriledexLogoView logoView;
    public final NotificationBar notificationBar;
    public final ProgressBar progressBar;
    public final RecyclerView chatRecyclerView;
    public final ConstraintLayout root;

    /**
     * Arguments are positional, and the first and third are both ConstraintLayout, so swapping
     * them still compiles but exchanges root and layout. The progress bar also comes before the
     * notification bar here, which is the reverse of the field order.
     */
    public PriledexFragmentChatBinding(ConstraintLayout constraintLayout, ChatInputView chatInputView, ConstraintLayout constraintLayout2, ProgressBar progressBar, NotificationBar notificationBar, RecyclerView recyclerView, PriledexLogoView priledexLogoView) {
        this.root = constraintLayout;
        this.chatInputView = chatInputView;
        this.layout = constraintLayout2;
        this.progressBar = progressBar;
        this.notificationBar = notificationBar;
        this.chatRecyclerView = recyclerView;
        this.logoView = priledexLogoView;
    }

    /**
     * The override narrows ViewBinding's View return type to ConstraintLayout, so callers get the
     * layout type without a cast.
     */
    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
