package app.ui.util;

import android.os.Parcelable;

import kotlin.coroutines.Continuation;

/**
 * Parcelable pager. Both fetch calls suspend and resume with an Integer result.
 */
public interface ItemPager extends Parcelable {
    Object fetchItems(int i, Continuation<? super Integer> continuation);

    Object fetchNext(int i, Continuation<? super Integer> continuation);
}
