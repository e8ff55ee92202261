/*
 * Looks up, by numeric market id, which delivery method codes are offered and groups them under a
 * CoreDeliveryMethodType key. The single static method walks an if/else chain over eight fixed ids
 * and builds a fresh Kotlin map of lists on each call. Any other id yields an empty map, so
 * callers must treat a missing type, or an empty result, as no methods offered. The class holds no
 * state.
 */
package app.market.config;

import com.prirovan.core.data.CoreDeliveryMethodType;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

/**
 * Declared abstract with only a static member, so it is used without creating an instance.
 */
public abstract class DeliveryMethodMapping {
    // Delivery method codes available in the given market, grouped by delivery type
    public static final Map<CoreDeliveryMethodType, java.util.List<String>> deliveryMethodsForMarket(int marketId) {
        // Raw Map type, assigned exactly once by whichever branch matches and returned unchanged.
        Map methods;
        // Ids are compared with == one at a time in this order; because every id in the chain is
        // distinct, at most one branch applies.
        if (marketId == 39) {
            // Codes with a cod suffix sit in the same list as their plain counterpart, so one
            // delivery type covers both variants; here COURIER gets four codes and four other
            // types get one or two each.
            methods = MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"glseecouriermethod", "glseecouriermethodcod", "dpdmetacouriermethod", "dpdmetacouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.STORE, CollectionsKt.listOf("storemethod")), TuplesKt.to(CoreDeliveryMethodType.ZASILKOVNA_PICKUP, CollectionsKt.listOf("zasilkovnapp")), TuplesKt.to(CoreDeliveryMethodType.GLS_EE_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"glseepp", "glseeppcod"})), TuplesKt.to(CoreDeliveryMethodType.DPD_META_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"dpdmetapp", "dpdmetappcod"})));
        } else if (marketId == 87) {
            // The largest courier list, with eleven codes; every other type here maps to a single
            // code except DPD_META_PICKUP, which keeps its cod pair.
            methods = MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"couriermethod", "couriermethodcod", "expresscouriermethod", "inpostcouriermethod", "inpostcouriermethodcod", "courier_gls", "courier_glscod", "dhlcouriermethod", "dhlcouriermethodcod", "dpdmetacouriermethod", "dpdmetacouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.STORE, CollectionsKt.listOf("storemethod")), TuplesKt.to(CoreDeliveryMethodType.IN_POST, CollectionsKt.listOf("inpostpp")), TuplesKt.to(CoreDeliveryMethodType.DHL_PICKUP, CollectionsKt.listOf("dhlppmethod")), TuplesKt.to(CoreDeliveryMethodType.DPD_PICKUP, CollectionsKt.listOf("dpdpp")), TuplesKt.to(CoreDeliveryMethodType.GLS_PICKUP, CollectionsKt.listOf("courier_gls_pp")), TuplesKt.to(CoreDeliveryMethodType.DPD_META_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"dpdmetapp", "dpdmetappcod"})));
        } else if (marketId == 145) {
            // Same shape as id 39, with SPS codes in place of the GLS ones and an SPS_PICKUP key
            // instead of GLS_EE_PICKUP.
            methods = MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"spscouriermethod", "spscouriermethodcod", "dpdmetacouriermethod", "dpdmetacouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.STORE, CollectionsKt.listOf("storemethod")), TuplesKt.to(CoreDeliveryMethodType.ZASILKOVNA_PICKUP, CollectionsKt.listOf("zasilkovnapp")), TuplesKt.to(CoreDeliveryMethodType.SPS_PICKUP, CollectionsKt.listOf("spspp")), TuplesKt.to(CoreDeliveryMethodType.DPD_META_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"dpdmetapp", "dpdmetappcod"})));
        } else if (marketId == 147) {
            // A courier list of ten codes; STORE is inserted after the pickup types, and Kotlin
            // mapOf keeps insertion order, so iterating this map visits the keys in a different
            // order than for the other ids.
            methods = MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"dummycouriermethod", "fancouriermethod", "carguscouriermethod", "dummycouriermethodcod", "fancouriermethodcod", "carguscouriermethodcod", "glseecouriermethod", "glseecouriermethodcod", "dpdmetacouriermethod", "dpdmetacouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.CARGUSPP_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"carguspp", "cargusppcod"})), TuplesKt.to(CoreDeliveryMethodType.FANPP_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"fanpp", "fanppcod"})), TuplesKt.to(CoreDeliveryMethodType.GLS_EE_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"glseepp", "glseeppcod"})), TuplesKt.to(CoreDeliveryMethodType.STORE, CollectionsKt.listOf("storemethod")), TuplesKt.to(CoreDeliveryMethodType.DPD_META_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"dpdmetapp", "dpdmetappcod"})));
        } else if (marketId == 149) {
            // Identical to id 39 except that it has no ZASILKOVNA_PICKUP entry.
            methods = MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"glseecouriermethod", "glseecouriermethodcod", "dpdmetacouriermethod", "dpdmetacouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.STORE, CollectionsKt.listOf("storemethod")), TuplesKt.to(CoreDeliveryMethodType.GLS_EE_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"glseepp", "glseeppcod"})), TuplesKt.to(CoreDeliveryMethodType.DPD_META_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"dpdmetapp", "dpdmetappcod"})));
        } else if (marketId == 151) {
            // dhlcouriermethod appears without a cod counterpart while dpdmetacouriermethod keeps
            // both; GLS_PICKUP reuses the courier_gls_pp code also listed for id 87.
            methods = MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"dhlcouriermethod", "dpdmetacouriermethod", "dpdmetacouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.GLS_PICKUP, CollectionsKt.listOf("courier_gls_pp")), TuplesKt.to(CoreDeliveryMethodType.STORE, CollectionsKt.listOf("storemethod")), TuplesKt.to(CoreDeliveryMethodType.DPD_META_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"dpdmetapp", "dpdmetappcod"})));
        } else if (marketId == 1050) {
            // The only branch without STORE or DPD_META_PICKUP; the cod pickup variant is its own
            // key, MEEST_PICKUP_COD, rather than a second code under MEEST_PICKUP, so
            // deliveryMethodsForMarket(1050) returns three entries.
            methods = MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"meestcouriermethod", "meestcouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.MEEST_PICKUP, CollectionsKt.listOf("meestpp")), TuplesKt.to(CoreDeliveryMethodType.MEEST_PICKUP_COD, CollectionsKt.listOf("meestppcod")));
        } else {
            // The last id is checked inline; any unmatched id, for example 0 or a negative value,
            // falls to MapsKt.emptyMap(), a read-only empty map.
            methods = marketId == 1177 ? MapsKt.mapOf(TuplesKt.to(CoreDeliveryMethodType.COURIER, CollectionsKt.listOf((Object[]) new String[]{"speedycouriermethod", "speedycouriermethodcod", "dpdmetacouriermethod", "dpdmetacouriermethodcod"})), TuplesKt.to(CoreDeliveryMethodType.STORE, CollectionsKt.listOf("storemethod")), TuplesKt.to(CoreDeliveryMethodType.SPEEDY_PICKUP, CollectionsKt.listOf("speedypp")), TuplesKt.to(CoreDeliveryMethodType.DPD_META_PICKUP, CollectionsKt.listOf((Object[]) new String[]{"dpdmetapp", "dpdmetappcod"}))) : MapsKt.emptyMap();
        }
        return methods;
    }
}
