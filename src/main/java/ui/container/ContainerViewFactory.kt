/*
 * Builds the container view as a FennoRelHandler from the common container and a PaymentModule
 * teaser provider.
 */
package ui.container

import obderex.PaymentContainer
import payment.blik2.FennoRelHandler
import payment.blik2.WaitForFennoRel
import payment.wiring.PaymentModule

fun createContainerView(commonContainer: PaymentContainer): WaitForFennoRel = FennoRelHandler(
    commonContainer,
    PaymentModule.createTeaserProvider(commonContainer)
)
