/*
 * Exposes ContactSectionFetcher under the CardsApi name, built from a StoreApi.
 */
package app.api2

import fetchers.ContactSectionFetcher
import app.network3.StoreApi

class CardsApi(
    api: StoreApi
) : ContactSectionFetcher(api)
