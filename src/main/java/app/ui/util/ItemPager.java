package app.ui.util;

import android.os.Parcelable;

import kotlin.coroutines.Continuation;

/**
 * Parcelable pager. Both fetch calls suspend and resume with Unit.
 */
public interface ItemPager extends Parcelable {
    Object fetchItems(int i, Continuation<? super kotlin.Unit> continuation);

    Object fetchNext(int i, Continuation<? super kotlin.Unit> continuation);
}
