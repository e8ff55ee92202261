package app.cluster

import app.geo.Subscription
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.MapEffect

/**
 * Composable function for managing and rendering map markers with clustering.
 *
 * @param mapMarkers List of markers to display on the map.
 * @param selectedMarker Currently selected marker, if any.
 * @param previousMarker Previously selected marker, if any.
 * @param mapClusterRendererFactory Factory for creating the map cluster renderer.
 * @param clusterController Controller for handling cluster click events.
 */
@Composable
fun clusterMarkers(
    mapMarkers: List<Subscription>,
    selectedMarker: Subscription?,
    previousMarker: Subscription?,
    mapClusterRendererFactory: () -> ButtonStyle,
    clusterController: ClusterClickEmitter
) {
    val clusterManagerState = remember { mutableStateOf<ClusterManager<Subscription>?>(null) }
    val context = LocalContext.current

    // Re-cluster when receiving a signal from the controller
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this starts once; collect never returns and runs until the composable
        // leaves composition.
        clusterController.eventFlow.collect(ClusterClearCollector(clusterManagerState))
    }

    // Initialize and update the ClusterManager when the list of map markers changes
    MapEffect(mapMarkers) { map ->
        // Set up the ClusterManager if it hasn't been initialized yet
        if (readManager(clusterManagerState) == null) {
            // Created only once, so the renderer factory and click listeners are not rebuilt when
            // the markers change.
            val clusterManager = ClusterManager<Subscription>(context, map)

            clusterManager.renderer =
                mapClusterRendererFactory().create(context, clusterManager, map)
            // Configure click listeners
            clusterManager.setOnClusterClickListener { cluster ->
                clusterManager.cluster()
                clusterController.onClusterClicked(cluster)
                // Returning true marks the click as consumed, so the map's default marker click
                // handling is skipped.
                true
            }
            clusterManager.setOnClusterItemClickListener { item ->
                clusterController.onClusterItemClicked(item)
                true
            }

            writeManager(clusterManagerState, clusterManager)
        }

        // Clearing first replaces the item set instead of adding duplicates; cluster() makes the
        // change visible.
        readManager(clusterManagerState)?.apply {
            // Clear existing items and add the updated markers
            clearItems()
            addItems(mapMarkers)
            cluster()
        }
    }

    // Update the marker icons when the selected marker changes
    LaunchedEffect(selectedMarker) {
        // Null if the manager does not exist yet or its renderer is another type; then no icons
        // are touched.
        val currentRenderer = readManager(clusterManagerState)?.renderer as? MapClusterRenderer
        // Reset the icon of the previous marker
        previousMarker?.let { currentRenderer?.updateMarker(it) }
        // Update the selected marker
        selectedMarker?.let { currentRenderer?.updateMarker(it) }
    }
}

/**
 * All manager access goes through these two helpers on the shared state.
 */
fun readManager(state: MutableState<ClusterManager<Subscription>?>): ClusterManager<Subscription>? = state.value

fun writeManager(
    state: MutableState<ClusterManager<Subscription>?>,
    manager: ClusterManager<Subscription>?
) {
    state.value = manager
}
