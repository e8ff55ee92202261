/*
 * Turns incoming links into in-app Destination values, checks whether a link is one the app knows,
 * and sends links that contain a product SKU or a category id to navigation callbacks. resolve
 * strips the app's own scheme, parses what is left again and tests the path against patterns in
 * DeepLinkPatternRes in a fixed order. The first match wins; otherwise the configured rules are
 * tried, then the raw link is wrapped as a UriDestination. resolve records the link it handled,
 * and notifyLastUri later passes it to the shared PendingDeepLinkHolder.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import resources.DeepLinkPatternRes

/**
 * Holds per-instance state (the configured rules and the last resolved link), while every path
 * check lives in the companion and uses no state.
 */
class DeepLinkHandler(
    private val deeplinkObserver: PendingDeepLinkHolder
) {
    /**
     * Written only by resolve and read only by notifyLastUri, so it is null until the first
     * resolve call.
     */
    private var lastUri: Uri? = null
    /**
     * Consulted only when no built-in path matches; an empty list sends every unmatched link to
     * UriDestination.
     */
    private var rules: List<DeepLinkRule> = listOf()

    fun setRules(rules: List<DeepLinkRule>) {
        this.rules = rules
    }

    /**
     * Clears the holder's pending link but leaves lastUri as it is, so a later notifyLastUri
     * publishes the same link again.
     */
    fun clearObservedLink() {
        deeplinkObserver.pendingDeepLink = null
    }

    sealed class Destination {
        data object Account : Destination()

        class ProductDestination(val productSku: String) : Destination()

        class TokenDestination(val token: String, val id: Long) : Destination()

        /**
         * Both values come from toIntOrNull, so a missing or non-numeric topic or row is null
         * rather than an error.
         */
        class TopicRowDestination(val topic: Int?, val row: Int?) : Destination()

        class SearchDestination(val query: String) : Destination()

        data object Dashboard : Destination()

        class CategoryDestination(
            val categoryId: String,
            val categoryName: String
        ) : Destination()

        class OrderDestination(val orderId: String) : Destination()

        data object Orders : Destination()

        data object OnlineLink : Destination()

        data object Wishlist : Destination()

        data object Cart : Destination()

        data object Consents : Destination()

        data object Latest : Destination()

        data object Returns : Destination()

        /**
         * Carries the full original link, custom scheme included, not the stripped form the path
         * checks use.
         */
        class UriDestination(val uri: String) : Destination()
    }

    /**
     * Consulted in list order by resolve; createDestination may return null, and resolve then
     * falls through to UriDestination.
     */
    interface DeepLinkRule {
        fun matches(context: Context, uri: Uri): Boolean

        fun createDestination(context: Context, uri: Uri): Destination?
    }

    /**
     * If data does not start with the configured scheme plus "://", removePrefix leaves the string
     * unchanged and it is parsed as it is.
     */
    fun resolve(context: Context, data: Uri, @StringRes deeplinkSchemaRes: Int): Destination {
        // Convert Uri to String & strip the scheme prefix
        val deeplinkUrl = data.toString().removePrefix(
            context.resources.getString(deeplinkSchemaRes) + "://"
        )

        // The checks below read their path from this reparsed form, but some branches read query
        // values from the original data.
        val deepLinkUri = Uri.parse(deeplinkUrl)

        val destination =
            when {
                // The order of these branches matters: a path matched by an earlier check never
                // reaches the later ones, and the product and category cases are kept apart by the
                // explicit category exclusion.
                isTopicRowPath(context, deepLinkUri.path) ->
                    Destination.TopicRowDestination(
                        data.getQueryParameter("topic")?.toIntOrNull(),
                        data.getQueryParameter("row")?.toIntOrNull())
                isDashboardPath(context, deepLinkUri) -> Destination.Dashboard
                // The !! holds because isSearchPath has already required a non-empty query
                // parameter.
                isSearchPath(context, deepLinkUri) ->
                    Destination.SearchDestination(deepLinkUri.getQueryParameter("query")!!)
                // isTokenLinkPath has checked that token and id are present, but a non-numeric id
                // still makes toLong throw NumberFormatException out of resolve.
                isTokenLinkPath(context, deepLinkUri) ->
                    data.let { uri ->
                        Destination.TokenDestination(
                            uri.getQueryParameter("token")!!,
                            uri.getQueryParameter("id")!!.toLong())
                    }
                isCartPath(context, deepLinkUri.path) -> Destination.Cart
                // A path can contain a SKU-like segment and also match the category pattern; that
                // case is sent to the category branch below.
                isProductSkuPath(deepLinkUri.path) && !isCategoryPath(context, deepLinkUri) -> {
                    Destination.ProductDestination(
                        getProductSkuTail(deepLinkUri.path!!)
                    )
                }
                // isCategoryPath returns true only when categoryId and categoryName are both
                // present, which keeps the two !! calls from throwing.
                isCategoryPath(context, deepLinkUri) -> {
                    Destination.CategoryDestination(
                        getCategoryId(data)!!,
                        getCategoryName(data)!!
                    )
                }
                isWishlistPath(context, deepLinkUri.path) -> Destination.Wishlist
                isAccountPath(context, deepLinkUri.path) -> Destination.Account
                isConsentsPath(context, deepLinkUri.path) -> Destination.Consents
                isNewArrivalPath(deepLinkUri.path) -> Destination.Latest
                isOrdersPath(context, deepLinkUri.path) -> Destination.Orders
                // isOrderPath has checked that segment 6 exists, so getOrderId can index it
                // without going out of bounds.
                isOrderPath(context, deepLinkUri) -> Destination.OrderDestination(
                    getOrderId(deepLinkUri.path!!)
                )
                isOrderDetailPath(context, deepLinkUri) -> Destination.OrderDestination(
                    getOrderDetailId(deepLinkUri.path!!)
                )
                isReturnsPath(context, deepLinkUri.path) -> Destination.Returns
                else -> {
                    // Check against other externally configured rules
                    rules.firstOrNull {
                        // The first matching rule decides; when its createDestination returns
                        // null, the elvis below applies and no later rule is tried.
                        it.matches(context, deepLinkUri)
                    }?.createDestination(context, deepLinkUri)
                        // If no destination could be resolved, treat it as an URI
                        ?: Destination.UriDestination(data.toString())
                }
            }

        // Recorded whichever branch was taken, including the UriDestination fallback.
        lastUri = data

        return destination
    }

    /**
     * Must follow resolve; before any resolve call it publishes null.
     */
    fun notifyLastUri() {
        deeplinkObserver.pendingDeepLink = lastUri
    }

    /**
     * Compares by value on both fields, the same way a data class would.
     */
    class PreviewCampaign(
        private val dyPreviewSelector: String,
        private val dyApiPreview: String
    ) {
        fun getApiPreview() : String {
            return dyApiPreview
        }

        fun getPreviewSelector() : String {
            return dyPreviewSelector
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreviewCampaign) return false

            if (dyPreviewSelector != other.dyPreviewSelector) return false
            if (dyApiPreview != other.dyApiPreview) return false

            return true
        }

        /**
         * Mixes the two field hashes with the usual factor of 31, so objects that are equal under
         * equals share a hash.
         */
        override fun hashCode(): Int {
            var result = dyPreviewSelector.hashCode()
            result = 31 * result + dyApiPreview.hashCode()
            return result
        }

        override fun toString(): String {
            return "DeepLinkPreviewCampaign(dyPreviewSelector=$dyPreviewSelector, dyApiPreview=$dyApiPreview)"
        }
    }

    /** Matches whole links against the patterns kept in the app's strings (such as external_link_pattern). */
    object LinkMatcher {
        /**
         * Uses a whole-string match, so a pattern that describes only part of the link does not
         * match.
         */
        fun matches(context: Context, uri: Uri, @StringRes patternRes: Int): Boolean =
            uri.toString().matches(context.getString(patternRes).toRegex())
    }

    companion object {

        val matcher = LinkMatcher

        /**
         * Compared exactly, with no trailing-slash trimming: "/pl/pl/nowosci" matches but
         * "/pl/pl/nowosci/" does not.
         */
        private val newArrivalPaths = listOf(
            "/gr/el/nea",
            "/bg/bg/novo",
            "/cz/cz/nove",
            "/de/de/neuheiten",
            "/ee/et/uued-tooted",
            "/es/es/novedades",
            "/hr/hr/novo",
            "/hu/hu/ujdonsagok",
            "/it/it/novita",
            "/lt/lt/naujienos",
            "/lv/lv/jaunumi",
            "/pl/pl/nowosci",
            "/pl/pl/new-in-pl",
            "/ro/ro/produse-noi",
            "/si/sl/novo",
            "/sk/sk/novinky",
            "/ua/uk/novynky"
        )

        /**
         * Like the other single-pattern checks, this trims one trailing slash, needs a full regex
         * match and treats a null path as false.
         */
        private fun isTopicRowPath(context: Context, path: String?): Boolean {
            return path?.removeSuffix("/")?.matches(context.getString(DeepLinkPatternRes.topicRowPath).toRegex()) ==
                    true
        }
        private fun isAccountPath(context: Context, path: String?): Boolean {
            return path?.removeSuffix("/")?.matches(context.getString(DeepLinkPatternRes.accountPath).toRegex()) ==
                    true
        }

        private fun isWishlistPath(context: Context, path: String?): Boolean {
            return path?.removeSuffix("/")?.matches(context.getString(DeepLinkPatternRes.wishlistPath).toRegex()) ==
                    true
        }

        private fun isReturnsPath(context: Context, path: String?): Boolean {
            return path?.removeSuffix("/")?.matches(context.getString(DeepLinkPatternRes.returnsPath).toRegex()) ==
                    true
        }

        private fun isCartPath(context: Context, path: String?): Boolean {
            return path?.removeSuffix("/")?.matches(context.getString(DeepLinkPatternRes.cartPath).toRegex()) ==
                    true
        }

        private fun isConsentsPath(context: Context, path: String?): Boolean {
            return path?.removeSuffix("/")?.matches(context.getString(DeepLinkPatternRes.consentsPath).toRegex()) ==
                    true
        }

        private fun isNewArrivalPath(path: String?): Boolean {
            return path?.let { newArrivalPaths.contains(path) } == true
        }

        private fun isOrdersPath(context: Context, path: String?): Boolean {
            return path?.removeSuffix("/")?.matches(context.getString(DeepLinkPatternRes.ordersPath).toRegex()) ==
                    true
        }

        /**
         * Requires a full match against either of two patterns plus an all-digit segment at index
         * 6.
         */
        private fun isOrderPath(context: Context, uri: Uri): Boolean {
            val path = uri.path ?: return false
            return (path.removeSuffix("/").matches(context.getString(DeepLinkPatternRes.orderPath).toRegex()) ||
                    path.removeSuffix("/").matches(context.getString(DeepLinkPatternRes.orderAltPath).toRegex())) &&
                    isNumericSegment(path, 6)
        }

        /**
         * Same shape as isOrderPath but with one pattern and the digit segment at index 7.
         */
        private fun isOrderDetailPath(context: Context, uri: Uri): Boolean {
            val path = uri.path ?: return false
            return path.removeSuffix("/").matches(context.getString(DeepLinkPatternRes.orderDetailPath).toRegex()) &&
                    isNumericSegment(path, 7)
        }

        private fun isTokenLinkPath(context: Context, uri: Uri): Boolean {
            val path = uri.path ?: return false
            return path.removeSuffix("/").matches(context.getString(DeepLinkPatternRes.tokenLinkPath).toRegex()) &&
                    uri.hasQueryParam("id") && uri.hasQueryParam("token")
        }

        /**
         * Shares its pattern with isSearchPath, and the two are split only by whether query is
         * present and non-empty; "?query=" with an empty value counts as dashboard.
         */
        private fun isDashboardPath(context: Context, uri: Uri): Boolean {
            val path = uri.path ?: return false
            return path.removeSuffix("/").matches(context.getString(DeepLinkPatternRes.dashboardPath).toRegex())
                    && !uri.hasNonEmptyQueryParam("query")
        }

        private fun isSearchPath(context: Context, uri: Uri): Boolean {
            val path = uri.path ?: return false
            return path.removeSuffix("/").matches(context.getString(DeepLinkPatternRes.dashboardPath).toRegex())
                    && uri.hasNonEmptyQueryParam("query")
        }

        /**
         * Applies the same scheme stripping as resolve, but listOf evaluates every check before
         * any, so all patterns are read on each call. The external rules are never consulted, so a
         * link that only a rule handles returns false here.
         */
        fun isKnownPath(context: Context, data: Uri, @StringRes deeplinkSchemaRes: Int): Boolean {
            val deeplinkUrl = data.toString().removePrefix(
                context.resources.getString(deeplinkSchemaRes) + "://"
            )
            val deepLinkUri = Uri.parse(deeplinkUrl)
            return listOf(
                isTopicRowPath(context, deepLinkUri.path),
                isDashboardPath(context, deepLinkUri),
                isSearchPath(context, deepLinkUri),
                isTokenLinkPath(context, deepLinkUri),
                isCartPath(context, deepLinkUri.path),
                isCategoryPath(context, deepLinkUri),
                isProductSkuPath(deepLinkUri.path),
                isWishlistPath(context, deepLinkUri.path),
                isAccountPath(context, deepLinkUri.path),
                isConsentsPath(context, deepLinkUri.path),
                isNewArrivalPath(deepLinkUri.path),
                isOrdersPath(context, deepLinkUri.path),
                isOrderPath(context, deepLinkUri),
                isOrderDetailPath(context, deepLinkUri),
                isReturnsPath(context, deepLinkUri.path)
            ).any { it }
        }

        /**
         * Returns null unless both dyPreviewSelector and dyApiPreview are present.
         */
        fun Uri.getPreviewCampaign(): PreviewCampaign? {
            return getQueryParameter("dyPreviewSelector")
                ?.let { previewSelector ->
                    getQueryParameter("dyApiPreview")?.let { previewUrl ->
                        PreviewCampaign(previewSelector, previewUrl)
                    }
                }
        }

        /**
         * Works on the whole link, not a stripped path. SKU detection takes priority; otherwise
         * goFallback is called whenever it is given, even when the category callback then handles
         * the link.
         */
        fun handleDeepLink(url: Uri, navToProduct: (String) -> Unit,
                           navToCat: ((String) -> Unit)?, goFallback: ((Uri) -> Unit)?): Boolean {
            try {
                // Query parameters are removed so that only the scheme, host and path are searched
                // for a SKU.
                val linkWithoutQuery = url.buildUpon().clearQuery().build().toString()
                if (matchesSkuPattern(linkWithoutQuery)) {
                    navToProduct(getProductSkuTail(linkWithoutQuery))
                    return true
                }
                // This runs before the category check, so a link can reach both goFallback and
                // navToCat.
                goFallback?.let { it(url) }
                navToCat?.let {
                    if (url.hasCategoryIdParam()) {
                        it(getCategoryId(url)!!)
                        return true
                    }
                }
                // Reached when there is no SKU and either navToCat is null or there is no
                // categoryId. Any exception, including one thrown by a callback, also ends in
                // false.
                return false
            } catch (e: Exception) {
                return false
            }
        }

        private fun isProductSkuPath(path: String?): Boolean {
            return path?.let {
                matchesSkuPattern(it)
            } ?: false
        }

        /**
         * Takes the last nine characters after one trailing slash is removed, which is the length
         * of a SKU: "/p/ab12c-x9z/" gives "ab12c-x9z". The SKU must therefore end the string.
         */
        private fun getProductSkuTail(s: String): String =
            s.removeSuffix("/").takeLast(9)

        /**
         * The path match alone is not enough; both categoryId and categoryName must also be
         * present.
         */
        private fun isCategoryPath(context: Context, uri: Uri): Boolean {
            uri.path?.let {
                if (it.removeSuffix("/").matches(context.getString(DeepLinkPatternRes.categoryPath).toRegex())) {
                    return uri.hasCategoryIdParam() && uri.hasCategoryNameParam()
                }
            }
            return false
        }

        private fun getOrderId(s: String) :String {
            return getPathSegment(s, 6)
        }

        private fun getOrderDetailId(s: String) :String {
            return getPathSegment(s, 7)
        }

        /**
         * One trailing slash is trimmed from the value; the result is null when the parameter is
         * missing.
         */
        private fun getCategoryId(uri: Uri) = uri.getQueryParameter("categoryId")?.removeSuffix("/")

        private fun getCategoryName(uri: Uri) = uri.getQueryParameter("categoryName")?.removeSuffix("/")

        private fun Uri.hasCategoryIdParam() = hasQueryParam("categoryId")

        private fun Uri.hasCategoryNameParam() = hasQueryParam("categoryName")

        private fun Uri.hasQueryParam(name: String) = getQueryParameter(name) != null

        /**
         * Unlike hasQueryParam, this also rejects a parameter that is present but empty.
         */
        private fun Uri.hasNonEmptyQueryParam(name: String) =
            getQueryParameter(name).let { !it.isNullOrEmpty() }

        /**
         * A leading "/" is forced, so index 0 of the split is always empty and idx counts real
         * segments from 1: "/a/b/c/d/e/123" gives segment 6 = "123".
         */
        private fun isNumericSegment(s: String, idx: Int):Boolean {
            val segment = ("/" + s.removePrefix("/")).removeSuffix("/")
                .split("/")
                .getOrNull(idx)
            return segment != null && segment.matches("^[0-9]*$".toRegex())
        }

        /**
         * Uses the same indexing as isNumericSegment, but direct indexing throws when the segment
         * is missing, so callers check first with isNumericSegment.
         */
        private fun getPathSegment(s: String, idx: Int) :String {
            return ("/" + s.removePrefix("/")).removeSuffix("/")
                .split("/")[idx]
        }

        // Looks for a SKU: five alphanumerics, a dash and a three-character suffix
        private fun matchesSkuPattern(s: String, bbb: Boolean = false): Boolean {
            // By default the lookbehind rejects a SKU whose suffix is "bbb" (case-insensitive
            // here), so "ab12c-x9z" matches and "ab12c-bbb" does not; bbb = true matches only that
            // suffix.
            val pattern = if (bbb) "(\\b[A-Za-z0-9]{5}-bbb)" else "\\b[A-Za-z0-9]{5}-[A-Za-z0-9]{3}(?<!bbb)"
            val regex = pattern.toRegex(RegexOption.IGNORE_CASE)
            // containsMatchIn finds the SKU anywhere in the string, and \b only requires a word
            // boundary before its first character.
            return regex.containsMatchIn(s.removeSuffix("/"))
        }
    }

}
