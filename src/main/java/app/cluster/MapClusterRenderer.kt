package app.cluster

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import app.geo.Subscription
import app.html.createCenteredTextView
import app.map.bitmapDescriptor
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import kotlin.runCatching

/**
 * Custom renderer for managing cluster markers on a Google Map.
 * Extends the default DefaultClusterRenderer and customizes cluster and item icons.
 *
 *
 * @param context The context in which the renderer operates.
 * @param map The GoogleMap instance where markers are displayed.
 * @param clusterManager The ClusterManager managing the markers.
 * @param width The text width of the cluster.
 * @param height The text height of the cluster.
 */
abstract class MapClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<Subscription>,
    private val width: Int,
    private val height: Int
) : DefaultClusterRenderer<Subscription>(context, map, clusterManager) {

    // Cache for cluster icons based on bucket size
    private val bitmapCache = HashMap<Int, BitmapDescriptor?>()

    // Cache for individual item icons
    private val itemBitmapCache = HashMap<Int, BitmapDescriptor?>()

    /**
     * Generates a cluster icon with the given label size.
     */
    private fun generateClusterIcon(size: Int): BitmapDescriptor {
        // Sizes below the first bucket show the exact count, others "N+"; with buckets 10, 20, 50,
        // size 7 reads "7" and bucket 20 reads "20+".
        val view = context.createCenteredTextView(
            text = if (size < ClusterBuckets.buckets()[0])
                size.toString()
            else
                "$size+",
            width = width,
            height = height
        )
        // The bitmap takes the view's measured size, so the view must be measured before this
        // call; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Assumes the buckets are non-empty and ascending. With 10, 20, 50: 7 gives 7, 10 gives 10, 25
     * gives 20, 80 gives 50.
     */
    private fun getBucket(size: Int): Int {
        val buckets = ClusterBuckets.buckets()

        if (size <= buckets[0]) {
            return size
        }
        for (i in 0 until buckets.size - 1) {
            if (size < buckets[i + 1]) {
                return buckets[i]
            }
        }
        return buckets[buckets.size - 1]
    }

    // Generate an icon for a cluster
    private fun getClusterIcon(size: Int): BitmapDescriptor? {
        val bucket = getBucket(size)
        // Keyed by bucket, so all clusters in one bucket share a single bitmap.
        return bitmapCache[bucket] ?: generateClusterIcon(bucket).also { bitmapCache[bucket] = it }
    }

    // Selected items get their icon directly; other item icons are cached by resource id
    private fun getItemIcon(marker: Subscription): BitmapDescriptor? {
        // Icons for visible markers are built fresh on each call and never cached.
        if (marker.isVisible()) {
            return context.bitmapDescriptor(getSelectedIconResId(marker))
        }
        val itemIconResId = getItemIconResId(marker)
        val icon = itemBitmapCache[itemIconResId] ?: context.bitmapDescriptor(itemIconResId)
        itemBitmapCache[itemIconResId] = icon
        return icon
    }

    override fun onBeforeClusterItemRendered(
        item: Subscription,
        markerOptions: MarkerOptions
    ) {
        applyItemOptions(item, markerOptions)
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<Subscription>,
        markerOptions: MarkerOptions
    ) {
        // Super runs first so the cluster icon set here replaces the default one.
        super.onBeforeClusterRendered(cluster, markerOptions)
        markerOptions.icon(getClusterIcon(cluster.items.size))
    }

    override fun onClusterItemUpdated(item: Subscription, marker: Marker) {
        updateMarkerIcon(item, marker)
    }

    override fun onClusterUpdated(cluster: Cluster<Subscription>, marker: Marker) {
        super.onClusterUpdated(cluster, marker)
        marker.setIcon(getClusterIcon(cluster.items.size))
    }

    protected open fun applyItemOptions(item: Subscription, markerOptions: MarkerOptions) {
        // Calls the base implementation directly; calling this class's override would recurse back
        // into this method.
        super.onBeforeClusterItemRendered(item, markerOptions)
        markerOptions.icon(getItemIcon(item))
    }

    fun updateMarker(selectedMarker: Subscription) {
        // Null when the item is not drawn as its own marker, for example while it is inside a
        // cluster; then nothing changes.
        val marker: Marker? = getMarker(selectedMarker)
        if (marker != null) {
            updateMarkerIcon(selectedMarker, marker)
        }
    }

    protected open fun updateMarkerIcon(item: Subscription, marker: Marker) {
        super.onClusterItemUpdated(item, marker)
        // Any failure while setting the icon is ignored, and the marker keeps its previous icon.
        runCatching {
            marker.setIcon(getItemIcon(item))
        }
    }

    abstract fun getItemIconResId(marker: Subscription): Int
    abstract fun getSelectedIconResId(marker: Subscription): Int
}
