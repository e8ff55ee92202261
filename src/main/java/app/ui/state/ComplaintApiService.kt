/*
 * Exposes the inherited cancel-return API from CancelReturnApi under this name.
 */
package app.ui.state

import app.network3.StoreApi
import app.returns.CancelReturnApi

class ComplaintApiService(api: StoreApi) : CancelReturnApi(api)
