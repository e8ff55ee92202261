/*
 * Wraps the agreement list that arrives under the JSON key data.
 */
package com.weltetro.user.data.model

import com.weltetro.user.api.response.AgreementResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AgreementsData(
    val data: List<AgreementResponse>,
)
