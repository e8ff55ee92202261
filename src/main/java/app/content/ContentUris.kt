package app.content

import android.content.Context
import android.net.Uri
import app.message.ContentUri

/** The downloaded file's content URI, or null when the download manager gave none. */
fun contentUriFrom(context: Context, uri: String?): ContentUri? =
    uri?.takeIf { it.isNotBlank() && it != "null" }?.let { ContentUri(Uri.parse(it)) }
