package monitoring

/**
 * Tells whether the permissions a feature needs are granted.
 */
interface PermissionChecker {
    fun hasPermission(): Boolean
}
