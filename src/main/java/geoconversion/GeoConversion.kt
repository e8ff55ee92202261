package geoconversion

import app.geo.Coordinates
import com.google.android.gms.maps.model.LatLng

/** The map camera's point as map coordinates. */
fun LatLng.toCoordinates() = Coordinates(latitude, longitude)

/** Map coordinates as the map library's point. */
fun Coordinates.toLatLng() = LatLng(latitude, longitude)
