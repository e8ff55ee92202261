/*
 * Holds the required shipping and billing addresses, each a CoreApiAddressRequest.
 */
package com.prirovan.core.data.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoreApiCustomerSingleAddressesRequest(
   val shipping: CoreApiAddressRequest,
   val billing: CoreApiAddressRequest
)
