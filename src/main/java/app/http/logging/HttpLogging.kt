/*
 * Defines a callback that writes one request and response pair to SdkLogger between dashed
 * separator lines: the request's headers and body, then the response's status code, URL and body,
 * where a null body is logged as an empty line.
 */
package app.http.logging

import app.quamerio.SdkLogger
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import net.http.Request2
import net.http.HttpResponse
import org.json.JSONObject

/**
 * Logs the headers and body of a request together with the status and body of its response.
 */
val requestResponseLogger: (Request2, HttpResponse) -> Unit = { request, response ->
    val logger = SdkLogger
    logger.logInfo("- - - - - - - - - - - - -")
    logger.logInfo("Request")
    logger.logInfo("Headers" + request.headers)
    try {
        // Pretty-prints the request body as JSON with an indent of 3.
        logger.logInfo(
            "Body: " + JSONObjectInstrumentation.toString(JSONObject(request.body.toString()), 3)
        )
    } catch (e: Exception) {
        // Logs the raw body when it does not parse as a JSON object.
        logger.logInfo("Body: " + request.body)
    }
    logger.logInfo("- - - - - - - - - - - - -")
    logger.logInfo("Response")
    logger.logInfo("HTTP Status code: " + response.statusCode + " | " + response.url)
    logger.logInfo("Body:")
    logger.logInfo(response.body ?: "")
    logger.logInfo("- - - - - - - - - - - - -")
}
