package app.message

import android.net.Uri

/**
 * A local content:// uri of a file picked or downloaded in the chat.
 */
data class ContentUri(val uri: Uri)
