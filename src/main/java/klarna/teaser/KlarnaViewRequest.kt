/*
 * Pairs view data with the callback that receives the resulting outcome.
 */
package klarna.teaser

class KlarnaViewRequest(
    val data: KlarnaViewData,
    val onViewResult: (KlarnaResult) -> Unit
)
