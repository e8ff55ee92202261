/*
 * Gives ScrollToTopController a factory that creates a new LazyListState for a page. The two fetch
 * methods scroll that page's list to its first item: fetchItems jumps and fetchNext animates. The
 * parcel form carries a single int that is read back and discarded, so a restored holder starts
 * with fresh scroll state.
 */
package app.ui.util

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyListState

class StateHolder : ItemPager, Parcelable {
    private val store = ScrollToTopController(
        scrollableStateFactory = { page -> createState(page) },
        scrollToTop = { state -> (state as LazyListState).scrollToItem(0) },
        animateScrollToTop = { state -> (state as LazyListState).animateScrollToItem(0) }
    )

    /**
     * The page index is ignored; every call returns a new state.
     */
    private fun createState(i: Int): LazyListState = LazyListState()

    override suspend fun fetchItems(itemId: Int) {
        store.scrollToTop(itemId)
    }

    override suspend fun fetchNext(itemId: Int) {
        store.animateToTop(itemId)
    }

    fun getState(i: Int): LazyListState = store.stateFor(i) as LazyListState

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class StateHolderCreator : Parcelable.Creator<StateHolder> {
        override fun createFromParcel(parcel: Parcel): StateHolder {
            // The int is read only to consume what writeToParcel wrote.
            parcel.readInt()
            val result = StateHolder()
            return result
        }

        override fun newArray(size: Int): Array<StateHolder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateHolder> = StateHolderCreator()
    }
}
