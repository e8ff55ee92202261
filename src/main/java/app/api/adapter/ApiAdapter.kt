/*
 * Specializes the shared base API adapter for the store API, adding no members.
 */
package app.api.adapter

import adapters.BaseApiAdapter
import app.network3.StoreApi

class ApiAdapter(api: StoreApi) : BaseApiAdapter<StoreApi>(api)
