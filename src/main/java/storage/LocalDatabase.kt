package storage

import androidx.room.RoomDatabase

/**
 * Base class of the app's Room databases.
 */
abstract class LocalDatabase : RoomDatabase()
