/*
 * Sends one file as a multipart form to the files endpoint, resolved against the configured API
 * URL, with the caller's bearer token. It returns the fileId the server answers with. The call
 * runs synchronously through execute(), so it blocks the calling thread and must run off Android's
 * main thread.
 */
package rest

import app.datasource.SessionDataLocalDataSource
import app.errors.MissingMetadataException
import app.message.MimeType
import java.io.File
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * Uploads a chat file to the chat server's `files` endpoint (next to its GraphQL URL) as multipart
 * form data; the server answers with the id the send-file mutation then names.
 */
class FileRestService(
    private val client: OkHttpClient,
    private val sessionDataSource: SessionDataLocalDataSource,
) {

    class UploadedFile(val fileId: String)

    fun upload(mimeType: MimeType, file: File, instanceId: String, conversationId: String, token: String): UploadedFile {
        /**
         * Without a configured API URL there is nowhere to send the file, so the method throws
         * MissingMetadataException before building any request.
         */
        val apiUrl = sessionDataSource.sdkConfiguration?.apiUrl ?: throw MissingMetadataException()
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("instanceId", instanceId)
            .addFormDataPart("conversationId", conversationId)
            .addFormDataPart("file", file.name, file.asRequestBody(mimeType.value.toMediaType()))
            .build()
        val request = Request.Builder()
            .url(apiUrl.toHttpUrl().resolve("files")!!)
            .header("Authorization", "Bearer $token")
            .post(body)
            .build()
        /**
         * use closes the response even when check throws. A non-2xx code raises
         * IllegalStateException carrying the status, and a body without fileId makes getString
         * throw JSONException.
         */
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "file upload failed: ${response.code}" }
            return UploadedFile(JSONObject(response.body!!.string()).getString("fileId"))
        }
    }
}
