/*
 * Exposes ChatFetcher under the ChatApi name, built from a StoreApi.
 */
package app.api2

import fetchers.ChatFetcher
import app.network3.StoreApi

class ChatApi(
    api: StoreApi
) : ChatFetcher(api)
