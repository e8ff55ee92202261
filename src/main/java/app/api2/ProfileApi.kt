/*
 * Exposes ProfileFetcher under the ProfileApi name, built from a StoreApi.
 */
package app.api2

import fetchers.ProfileFetcher
import app.network3.StoreApi

class ProfileApi(
    api: StoreApi
) : ProfileFetcher(api)
