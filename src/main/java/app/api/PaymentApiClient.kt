/*
 * Connects the payment API base class to the store API it receives.
 */
package app.api

import apibase.BasePaymentApi
import app.network3.StoreApi

class PaymentApiClient(
    api: StoreApi,
) : BasePaymentApi(api)
