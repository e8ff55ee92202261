/*
 * Listens to a RecyclerView adapter's data changes and runs the given action when a change reaches
 * the list's end. Each check reads getItemCount after the change, so the observer must be
 * registered on the same adapter it holds.
 */
package app.ui.progress;

import app.chat.ScrollToBottomAction;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class ScrollEndObserver extends RecyclerView.AdapterDataObserver {

    public final RecyclerView.Adapter adapter;

    public final Function0 onScrollEnd;

    public ScrollEndObserver(RecyclerView.Adapter adapter, ScrollToBottomAction onScrollEnd) {
        this.adapter = adapter;
        this.onScrollEnd = onScrollEnd;
    }

    // Each callback fires onScrollEnd when the change reaches the end of the adapter.
    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        super.onItemRangeChanged(i, i2, obj);
        // For example, with 10 items a change of 2 at position 8 gives 8 + 2 = 10 and fires, while
        // position 7 gives 9 and does not.
        if (i + i2 >= this.adapter.getItemCount()) {
            this.onScrollEnd.invoke();
        }
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        super.onItemRangeInserted(i, i2);
        if (i + i2 >= this.adapter.getItemCount()) {
            this.onScrollEnd.invoke();
        }
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        super.onItemRangeMoved(i, i2, i3);
        // Moves compare the target position plus count against itemCount - 1. With 10 items,
        // moving 1 item to 8 gives 9 >= 9 and fires, while moving it to 7 gives 8 and does not.
        if (i2 + i3 >= this.adapter.getItemCount() - 1) {
            this.onScrollEnd.invoke();
        }
    }
}
