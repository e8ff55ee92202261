package adapters

import app.network3.StoreApi
import com.prirovan.core.data.CorePromoCode
import com.prirovan.core.data.mapToCorePromoCodes

/**
 * Holds the Retrofit API that an adapter fetches from.
 */
abstract class BaseApiAdapter<T>(val api: T)

/**
 * The loyalty coupons of the signed-in customer (GET coupon).
 */
suspend fun BaseApiAdapter<StoreApi>.fetch(): List<CorePromoCode> = api.getPromoCodes().mapToCorePromoCodes()
