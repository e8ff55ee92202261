/*
 * Exposes the inherited returns-list API from ReturnsListApi under this name.
 */
package app.ui.state

import app.network3.StoreApi
import app.returns.ReturnsListApi

class ComplaintApiClient(api: StoreApi) : ReturnsListApi(api)
