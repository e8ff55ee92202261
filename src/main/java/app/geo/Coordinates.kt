package app.geo

/**
 * A point on the map (latitude, longitude) as the map screens use it; the data layer's form is
 * CoreCoordinates (see app.map.screen.PickupMappings for both ways).
 */
data class Coordinates(val latitude: Double, val longitude: Double)
