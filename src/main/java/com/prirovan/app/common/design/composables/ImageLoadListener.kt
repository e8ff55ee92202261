/*
 * Sets the shared loaded flag to true when an image request succeeds; other request outcomes leave
 * it unchanged.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.runtime.MutableState
import coil.request.ImageRequest
import coil.request.SuccessResult

class ImageLoadListener internal constructor(private val loaded: MutableState<Boolean>) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        loaded.value = true }
}
