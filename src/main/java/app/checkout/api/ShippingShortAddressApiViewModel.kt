/*
 * Only passes the given StoreApi to HomeDepartmentsRepository's constructor.
 */
package app.checkout.api

import app.network3.StoreApi
import home.data.HomeDepartmentsRepository

class ShippingShortAddressApiViewModel constructor(
    api: StoreApi
) : HomeDepartmentsRepository(api)
