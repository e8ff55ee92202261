/*
 * Clears the view model's first-load flag as soon as the user scrolls upward, which shows up as a
 * negative dy.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy < 0)
            fragment.viewModel.isFirstLoad = false
    }
}
