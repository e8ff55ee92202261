/*
 * Connects the checkout API base class to the store API it receives.
 */
package app.api

import apibase.BaseCheckoutApi
import app.network3.StoreApi

class CheckoutApiClient(
    api: StoreApi,
) : BaseCheckoutApi(api)
