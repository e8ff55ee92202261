package common

/**
 * Something known by a pickup point name.
 */
interface CorePickupPointName {
    val name: String
}
