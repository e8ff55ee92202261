package com.prirovan.core.data

import java.io.Serializable

/**
 * Pairs a department name with its ordered item list, using Serializable rather than Parcelable.
 */
data class CoreHomeDepartment(val name: String, val items: List<CoreHomeDepartmentItem>) : Serializable
