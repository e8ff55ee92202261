/*
 * Holds a phone number as a prefix, a number and a validity flag, and can be used with Java
 * serialization and Moshi JSON.
 */
package com.prirovan.core.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CorePhoneNumber(val prefix: String, val number: String, val isValid: Boolean = true) : Serializable {

    /**
     * Joins the parts with no separator, so prefix "+1" and number "555" give "+1555".
     */
    override fun toString() = "$prefix$number"

    /**
     * Requires all three fields to match, so two numbers that differ only in isValid are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is com.prirovan.core.data.CorePhoneNumber) return false

        if (prefix != other.prefix) return false
        if (number != other.number) return false
        if (isValid != other.isValid) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + isValid.hashCode()
        return result
    }
}
