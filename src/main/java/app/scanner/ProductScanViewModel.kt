/*
 * Looks up a scanned code and reports the outcome through two streams: state holds the scanner
 * screen's current phase, and events carries one-off results. searchProduct sets Loading and picks
 * a lookup based on the code's characters. On success it tracks the scan, emits ProductFound and
 * returns to Scanning; on failure it stores a mapped error and emits ProductNotFound. reset and
 * setScanning let the screen set the phase directly.
 */
package app.scanner

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.ProductListTracking
import app.error.LppError
import app.logging2.RemoteLogger
import app.search2.ProductSearchService
import app.search2.ProductSearchUpperCase
import com.prirovan.core.data.CoreProductDetails
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProductScanViewModel(
    private val getProductBySkuUseCase: ProductSearchUpperCase,
    private val getProductByEanUseCase: ProductSearchService,
    private val mapErrorUseCase: RemoteLogger
) : ViewModel() {

    private val mutableState = MutableStateFlow<ScanState>(ScanState.None)
    val state: StateFlow<ScanState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until active collectors take the result, and a
     * result emitted while nobody collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<ScanResult>()
    val events: SharedFlow<ScanResult> = mutableEvents.asSharedFlow()

    fun reset() {
        mutableState.value = ScanState.None
    }

    fun searchProduct(code: String) {
        viewModelScope.launch {
            mutableState.value = ScanState.Loading
            val result = runCatching {
                // For example, "4006381333931" goes to the EAN search and "ab-12" to the
                // upper-case SKU search. A result of any other type fails the cast, and
                // runCatching turns that failure into the onFailure path.
                when {
                    // Digit-only codes are looked up as EAN, anything else as SKU
                    TextUtils.isDigitsOnly(code) ->
                        getProductByEanUseCase.searchProducts(code)

                    else ->
                        getProductBySkuUseCase.searchProductsUpperCase(code)
                } as CoreProductDetails
            }
            result
                .onSuccess {
                    ProductListTracking.trackProductScan(it)
                    mutableEvents.emit(ScanResult.ProductFound(it))
                    // Go back to scanning once the found product has been delivered
                    mutableState.value = ScanState.Scanning
                }
                .onFailure {
                    // runCatching also catches coroutine cancellation, so rethrowing it keeps a
                    // cancelled scope from being reported as a scanner error.
                    if (it is CancellationException)
                        throw it
                    // The state is set before the event is emitted, so a collector reacting to
                    // ProductNotFound already sees ScannerError.
                    mutableState.value = ScanState.ScannerError(mapErrorUseCase.getError(it))
                    mutableEvents.emit(ScanResult.ProductNotFound)
                }
        }
    }

    fun setScanning() {
        mutableState.value = ScanState.Scanning
    }

    sealed class ScanState {
        data object None : ScanState()
        data object Loading : ScanState()
        data class ScannerError(val error: LppError) : ScanState()
        data object Scanning : ScanState()
    }

    sealed class ScanResult {
        data object ProductNotFound : ScanResult()
        data class ProductFound(val product: CoreProductDetails) : ScanResult()
    }
}
