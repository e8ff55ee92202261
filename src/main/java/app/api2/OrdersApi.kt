/*
 * Exposes ContactSectionsFetcher under the OrdersApi name, built from a StoreApi.
 */
package app.api2

import fetchers.ContactSectionsFetcher
import app.network3.StoreApi

class OrdersApi(
    api: StoreApi
) : ContactSectionsFetcher(api)
