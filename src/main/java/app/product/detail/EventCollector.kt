/*
 * Routes each product view-model event to a UI callback. Cart additions go to onAddedToCart with
 * their product and size. Errors become message text through getMessageText using the context,
 * then go to onError. Refreshed events are ignored.
 */
package app.product.detail

import android.content.Context
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val onAddedToCart: (CoreProductDetails, CoreProductSize) -> Unit,
    private val onError: (errorMessage: String) -> Unit,
    private val context: Context,
) : FlowCollector<ProductViewModel.Event> {

    /**
     * Runs each callback inline on the collecting coroutine, so a slow callback delays the next
     * event.
     */
    override suspend fun emit(value: ProductViewModel.Event) {
        handleEvent(value)
    }

    private fun handleEvent(event: ProductViewModel.Event) {
        when (event) {
            is ProductViewModel.Event.AddedToCart -> onAddedToCart(event.product, event.size)

            is ProductViewModel.Event.ErrorEvent -> onError(
                getMessageText(
                    error = event.error,
                    context = context
                )
            )

            is ProductViewModel.Event.Refreshed -> {
                // Nothing to handle here
            }
        }
    }
}
