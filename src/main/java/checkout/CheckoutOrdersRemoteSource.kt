/*
 * Makes ReturnDeleteApi available under this name, built on the given StoreApi.
 */
package checkout

import app.network3.StoreApi
import app.returns.ReturnDeleteApi

class CheckoutOrdersRemoteSource(api: StoreApi) : ReturnDeleteApi(api)
