/*
 * Supplies shared setup helpers: a Moshi builder and a helper that opens named private
 * SharedPreferences. The builder decodes CoreProduct JSON into one of four subtypes chosen by its
 * type field, and it knows the date and time adapters. It is returned unbuilt so callers can add
 * adapters before calling build.
 */
package core.network

import android.content.Context
import android.content.SharedPreferences
import com.prirovan.core.data.CoreCartProduct
import com.prirovan.core.data.CoreProduct
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreWishlistProduct
import com.prirovan.core.data.adapter.CoreLocalDateAdapter
import com.prirovan.core.data.adapter.CoreLocalDateTimeAdapter
import com.prirovan.core.data.adapter.CoreLocalTimeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kotlin.reflect.KClass

abstract class MoshiConfig {

    companion object MoshiConfigCompanion {
        /**
         * A type value that matches none of the registered labels makes decoding fail, since no
         * fallback adapter is set.
         */
        fun buildMoshi(): Moshi.Builder = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory
                    .of(CoreProduct::class.java, "type")
                    .withSubtype(CoreShopProduct::class)
                    .withSubtype(CoreProductDetails::class)
                    .withSubtype(CoreWishlistProduct::class)
                    .withSubtype(CoreCartProduct::class),
            )
            .add(CoreLocalDateAdapter())
            .add(CoreLocalTimeAdapter())
            .add(CoreLocalDateTimeAdapter())

        // The subtype label defaults to the class's simple name
        private fun PolymorphicJsonAdapterFactory<CoreProduct>.withSubtype(
            subtype: KClass<out CoreProduct>,
            label: String = subtype.java.simpleName,
        ): PolymorphicJsonAdapterFactory<CoreProduct> {
            // For example, CoreCartProduct is registered under the label CoreCartProduct unless a
            // label is passed.
            return this.withSubtype(subtype.java, label)
        }

        fun getPreferences(
            context: Context,
            name: String,
        ): SharedPreferences {
            // MODE_PRIVATE limits the preferences file to this app.
            return context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }
}
