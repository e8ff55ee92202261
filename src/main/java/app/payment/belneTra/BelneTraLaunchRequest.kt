/*
 * Pairs the data a view needs with a callback that receives its result.
 */
package app.payment.belneTra

class BelneTraLaunchRequest(
    val data: BelneTraViewData,
    val onViewResult: (BelneTraResult) -> Unit,
)
