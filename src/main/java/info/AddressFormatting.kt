package info

import android.content.Context
import com.prirovan.app.data.CustomerShippingShortAddress
import com.prirovan.core.data.CoreCustomerBillingAddress
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CorePhoneNumber
import common.description

/**
 * Name, street, post code with city, region, phone: one line each, empty parts left out.
 */
fun formatShippingAddress(address: CoreCustomerShippingAddress, context: Context): String = description {
    line(address.firstName, address.lastName)
    line(address.streetPrefix, address.street, address.streetNumber)
    line(address.postcode, address.city)
    line(address.regionName)
    line(address.additionalInformation)
    line(address.phone?.format())
}

/**
 * Name, then phone.
 */
fun formatShortShippingAddress(address: CustomerShippingShortAddress, context: Context): String = description {
    line(address.firstName, address.lastName)
    line(address.phone?.format())
}

/**
 * A company address starts with its name and tax number and carries invoiceLabel; a private one
 * starts with the person's name.
 */
fun formatBillingAddress(address: CoreCustomerBillingAddress, invoiceLabel: String): String = description {
    if (address.isPrivate) {
        line(address.firstName, address.lastName)
    } else {
        line(invoiceLabel)
        line(address.company)
        line(address.vatin)
    }
    line(address.street, address.streetNumber)
    line(address.postcode, address.city)
    line(address.regionName)
}

private fun CorePhoneNumber.format(): String = "$prefix $number"
