/*
 * Reports whether a URI's path contains either of two fragments read from string resources.
 */
package app.presentation.utils

import android.content.Context
import android.net.Uri
import app.resources2.ResourceIds

object UriChecks {

    fun hasAllowedPath(context: Context, data: Uri): Boolean {
        // A URI with no path never matches.
        val path = data.path ?: return false
        return path.contains(context.getString(ResourceIds.link_path_primary)) ||
            path.contains(context.getString(ResourceIds.link_path_secondary))
    }
}
