/*
 * Supplies one value of type T per payment method, and ProviderSelector picks among them. select
 * maps each PaymentMethod2 constant to its getter, with PAY_PO going to belneTra. selectById
 * returns null when no constant's code equals the id, and otherwise defers to forProvider.
 */
package app.payment6

internal interface PaymentMethodSource<T> {

    fun klarna(): T
    fun belneTra(): T
    fun cashOnDelivery(): T
    fun cashOnDeliveryInStore(): T
    fun forProvider(providerIdEnum: PaymentMethod2): T
    fun payPal(): T
    fun payU(): T
    fun blikOneClick(): T

    object ProviderSelector {

        fun <T> select(source: PaymentMethodSource<T>, providerIdEnum: PaymentMethod2): T {
            // This is an exhaustive when over the enum, so a new PaymentMethod2 constant stops it
            // compiling until a branch is added.
            return when (providerIdEnum) {
                PaymentMethod2.KLARNA -> source.klarna()
                PaymentMethod2.PAY_PO -> source.belneTra()
                PaymentMethod2.CASH_ON_DELIVERY -> source.cashOnDelivery()
                PaymentMethod2.CASH_ON_DELIVERY_IN_STORE -> source.cashOnDeliveryInStore()
                PaymentMethod2.PAYPAL -> source.payPal()
                PaymentMethod2.PAYU -> source.payU()
                PaymentMethod2.BLIK_ONE_CLICK -> source.blikOneClick()
            }
        }

        fun <T> selectById(source: PaymentMethodSource<T>, providerId: String): T? {
            val enum = PaymentMethod2.values().firstOrNull { it.code == providerId } ?: return null
            return source.forProvider(enum)
        }
    }
}
