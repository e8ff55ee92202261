package com.prirovan.app.domain.file

import android.content.Context
import com.prirovan.core.data.FileType
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file (an order invoice) into the app's cache directory, which the FileProvider
 * shares, and returns its path for navigation.NavigateToMarketUseCase.openPdf.
 */
class SaveFileUseCase(
    private val context: Context,
    private val client: OkHttpClient,
) {

    suspend fun saveFile(link: String, fileType: FileType): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(link).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $link")
            val file = File(context.cacheDir, "file_${link.hashCode().toUInt()}.${fileType.extension}")
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            file.path
        }
    }
}
