/*
 * Collects product view-model events from a shared flow and passes each one to an EventCollector
 * built from the given callbacks and context.
 */
package app.product.detail

import android.content.Context
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import kotlinx.coroutines.flow.SharedFlow

internal class CollectEventsJob(
    private val flow: SharedFlow<ProductViewModel.Event>,
    private val onAddedToCart: (CoreProductDetails, CoreProductSize) -> Unit,
    private val onError: (errorMessage: String) -> Unit,
    private val context: Context,
) {

    /**
     * Collecting a SharedFlow never completes by itself, so this suspends until the calling
     * coroutine is cancelled.
     */
    suspend fun collectEvents() {
        flow.collect(
            EventCollector(
                onAddedToCart = onAddedToCart,
                onError = onError,
                context = context,
            )
        )
    }
}
