/*
 * Makes OrderListApi available under this name, passing StoreApi through unchanged.
 */
package checkout

import app.network3.StoreApi
import app.returns.OrderListApi

class CheckoutOrdersRepository(
    api: StoreApi
) : OrderListApi(api)
