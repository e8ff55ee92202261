/*
 * Department name and its required integer order on the dashboard.
 */
package com.weltetro.dy.campaign.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepartmentData(
    val name: String,
    val dashboardSectionOrder: Int
)
