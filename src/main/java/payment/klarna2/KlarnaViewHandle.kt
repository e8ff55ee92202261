/*
 * Wraps an IxveNexView that only this module can supply. confirm calls k(true, null) on it.
 */
package payment.klarna2

import com.selviren.mobile.sdk.api.payments.IxveNexView

class KlarnaViewHandle internal constructor(
    private val ixveNexView: IxveNexView
) {

    fun confirm() {
        ixveNexView.k(true, null)
    }
}
