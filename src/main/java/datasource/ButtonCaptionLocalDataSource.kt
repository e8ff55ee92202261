package datasource

import java.util.concurrent.ConcurrentHashMap

/**
 * The captions of the quick-answer buttons customer service has sent, by button id, kept in memory for the app
 * process: the server gives a user's answer as its button id only.
 */
class ButtonCaptionLocalDataSource {

    private val captions = ConcurrentHashMap<String, String>()

    fun store(buttonId: String, caption: String) {
        captions[buttonId] = caption
    }

    fun getCaption(buttonId: String): String? = captions[buttonId]
}
