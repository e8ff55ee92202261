package refund

import com.prirovan.app.data.OrderReturnBundle
import com.prirovan.app.data.OrderReturnDetails

/**
 * The summary of a return about to be sent: the bundle's products, method, account and payment
 * provider, with the refund estimated as each product's final price times the quantity returned.
 */
fun toDetails(bundle: OrderReturnBundle): OrderReturnDetails = OrderReturnDetails(
    returnProducts = bundle.returnProducts,
    returnMethod = bundle.returnMethod,
    estimatedReturnPrice = bundle.returnProducts.sumOf { it.product.finalPrice * it.changedQuantity },
    currency = bundle.currency,
    name = bundle.name,
    bankAccount = bundle.bankAccount,
    paymentProviderRaw = bundle.paymentProviderRaw,
    paymentProviderLogo = bundle.paymentProviderLogo,
)
