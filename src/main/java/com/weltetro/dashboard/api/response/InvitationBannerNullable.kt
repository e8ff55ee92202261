/*
 * Holds one invitation banner's id, text and colors, and any field may be null.
 */
package com.weltetro.dashboard.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitationBannerNullable(
  val id: Long?,
  val text: String?,
  val backgroundColor: String?,
  val textColor: String?
)
