package app.cluster

import android.content.Context
import androidx.core.content.ContextCompat
import app.geo.Subscription
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

/**
 * A [MapClusterRenderer] over markers of type [T]: a cluster's count is drawn in a square of
 * [defaultBorder] dp, the default cluster colour is [colorPrimary] (a colour resource), a marker
 * shows [getIconRes] and, while selected, [getTitleRes].
 */
@Suppress("UNCHECKED_CAST")
abstract class ClusterRenderer<T : Subscription>(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<T>,
    defaultBorder: Int,
    private val colorPrimary: Int,
) : MapClusterRenderer(
    context,
    map,
    clusterManager as ClusterManager<Subscription>,
    (defaultBorder * context.resources.displayMetrics.density).toInt(),
    (defaultBorder * context.resources.displayMetrics.density).toInt(),
) {
    abstract fun getIconRes(point: T): Int

    abstract fun getTitleRes(point: T): Int

    override fun getItemIconResId(marker: Subscription): Int = getIconRes(marker as T)

    override fun getSelectedIconResId(marker: Subscription): Int = getTitleRes(marker as T)

    override fun getColor(clusterSize: Int): Int = ContextCompat.getColor(context, colorPrimary)
}
