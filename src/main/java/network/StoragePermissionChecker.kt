/*
 * Reports whether external storage access is allowed. On API 28 (Pie) and below, both the read and
 * write storage permissions must be granted. Newer versions always report true without checking.
 */
package network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import monitoring.PermissionChecker

class StoragePermissionChecker(private val context: Context) : PermissionChecker {
    override fun hasPermission(): Boolean {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val permissions = listOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            permissions.all {
                context.checkSelfPermission(it) ==
                    PackageManager.PERMISSION_GRANTED
            }
        } else {
            true
        }
    }
}
