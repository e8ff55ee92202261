/*
 * Exposes the inherited return-details API from ReturnDetailsApi under this name.
 */
package app.ui.state

import app.network3.StoreApi
import app.returns.ReturnDetailsApi

class ReturnApiService(api: StoreApi) : ReturnDetailsApi(api)
