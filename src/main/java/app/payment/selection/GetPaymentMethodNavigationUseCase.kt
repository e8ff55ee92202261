/*
 * Decides where choosing a payment method leads. The request's teaser collection is loaded,
 * mapTeaser classifies the chosen method id into a TeaserTree, and that tree becomes a
 * PaymentMethodNavEvent. Each payment method placed in the event gets its analytics from
 * GetPaymentMethodAnalyticsUseCase, looked up by its own id within the same request.
 */
package app.payment.selection

import app.payment.model.PaymentRequest
import app.payment.viewflow.FeatureFlags
import com.prirovan.app.domain.payment.PaymentMethod
import payment.teaser2.mapTeaser
import payment.teaser2.TeaserTree

class GetPaymentMethodNavigationUseCase(
    private val paymentDomain: FeatureFlags,
    private val getPaymentMethodAnalyticsUseCase: GetPaymentMethodAnalyticsUseCase,
) {
    fun getPaymentMethodNavigation(
        paymentScope: PaymentRequest,
        paymentMethod: PaymentMethod
    ): PaymentMethodNavEvent {
        val items = paymentDomain.loadTeasers(paymentScope)
        return mapTeaser(items, paymentMethod.id).let { tree -> mapNavigationState(tree, paymentScope) }
    }

    /**
     * Not-supported maps to an event carrying no data. A parent with children makes the parent and
     * every child do a separate analytics lookup, so 3 children cost 4 lookups.
     */
    private fun mapNavigationState(
        tree: TeaserTree,
        scope: PaymentRequest
    ): PaymentMethodNavEvent =
        when (tree) {
            is TeaserTree.NotSupported -> PaymentMethodNavEvent.PaymentMethodNotSupported

            is TeaserTree.SelectPaymentMethodTeaser -> PaymentMethodNavEvent.PaymentMethodSelected(
                paymentMethod = tree.teaser.toPaymentMethod(
                    analytics = getPaymentMethodAnalyticsUseCase.getPaymentMethodAnalytics(scope, tree.teaser.id)
                )
            )

            is TeaserTree.OpenChildren -> PaymentMethodNavEvent.NavToPaymentMethodChildren(
                parent = tree.parent.toPaymentMethod(
                    analytics = getPaymentMethodAnalyticsUseCase.getPaymentMethodAnalytics(scope, tree.parent.id)
                ),
                children = tree.children.map { item ->
                    item.toPaymentMethod(
                        analytics = getPaymentMethodAnalyticsUseCase.getPaymentMethodAnalytics(scope, item.id)
                    )
                }
            )
        }
}
