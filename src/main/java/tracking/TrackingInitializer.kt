package tracking

import android.content.Context
import events.EventsDatabaseHelper

/**
 * Holds the database the push SDK keeps its engagement events in until EventsService sends them.
 */
object TrackingInitializer {
    @Volatile
    var database: EventsDatabaseHelper? = null
        private set

    fun initialize(context: Context, databaseHelper: EventsDatabaseHelper) {
        database = databaseHelper
    }
}
