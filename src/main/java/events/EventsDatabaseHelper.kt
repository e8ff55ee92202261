/*
 * Stores Event records in an SQLite table named events and reads them back as Event objects.
 * SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored schema version
 * differs from 3. Both go through createTable, and onUpgrade drops the table first. Every
 * operation here holds the same private lock, so table setup, deletion and queries made through
 * this helper do not interleave. The four parameter maps are kept in BLOB columns and are rebuilt
 * with deserialize when queried.
 */
package events

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import app.quamerio.SdkLogger
import util.deserialize

class EventsDatabaseHelper(context: Context) : SQLiteOpenHelper(context, name, null, version) {

    /**
     * JVM monitors are reentrant, so onUpgrade can call onCreate, which then calls createTable,
     * without deadlocking on this lock.
     */
    private val _lock = Any()

    companion object {
        const val name = "Events.db"
        const val version = 3

        // This is the projection used by queryEvents. Each name must match a column created in
        // createTable.
        private val columns = arrayOf("_id", "name", "timestamp", "stringParameters", "booleanParameters", "integerParameters", "dateParameters", "userData")
    }

    fun createTable(db: SQLiteDatabase?) {
        synchronized(_lock) {
            // A null database makes this a no-op, and no table is created.
            db?.run {
                execSQL("CREATE TABLE IF NOT EXISTS events (" +
                        "_id INTEGER PRIMARY KEY," +
                        "name TEXT," +
                        "timestamp REAL," +
                        "stringParameters BLOB, " +
                        "booleanParameters BLOB, " +
                        "integerParameters BLOB, " +
                        "dateParameters BLOB, " +
                        "userData TEXT)")
            }
        }
    }

    fun dropTable(db: SQLiteDatabase?) {
        synchronized(_lock) {
            db?.run {
                execSQL("DROP TABLE IF EXISTS events")
            }
        }
    }

    /**
     * Issues one DELETE per id rather than a single statement. Each Number is truncated by toInt,
     * so 7.9 deletes row 7. An empty list deletes nothing.
     */
    fun deleteByIds(ids: List<Number>) {
        synchronized(_lock) {
            ids.forEach {
                val db = writableDatabase
                db.delete("events", "_id = ${it.toInt()}", null)
            }
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        synchronized(_lock) {
            createTable(db)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        synchronized(_lock) {
            // Upgrading discards all stored events: the table is dropped and recreated empty
            // rather than migrated.
            dropTable(db)
            onCreate(db)
        }
    }

    /**
     * selection and selectionArgs are passed to SQLite as the WHERE clause and its ? bindings. A
     * null limit returns every matching row; a limit of 50 is passed as the string "50".
     */
    fun queryEvents(limit: Int? = null, selection: String? = null, selectionArgs: Array<String>? = null): List<Event> {
        synchronized(_lock) {
            val queue = mutableListOf<Event>()
            val db = readableDatabase

            val cursor = db.query("events", columns, selection, selectionArgs, null, null, null, limit?.toString())
            cursor?.use {
                while (cursor.moveToNext()) {

                    try {
                        val id = cursor.getInt(cursor.getColumnIndex("_id"))
                        val name = cursor.getString(cursor.getColumnIndex("name"))
                        val timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"))
                        // The as? cast to a generic map checks only that the value is a Map; the
                        // key and value types go unchecked. Any other result, including null,
                        // falls back to an empty map.
                        val stringParameters = cursor.getBlob(cursor.getColumnIndex("stringParameters")).deserialize() as? MutableMap<String, String> ?: mutableMapOf()
                        val booleanParameters = cursor.getBlob(cursor.getColumnIndex("booleanParameters")).deserialize() as? MutableMap<String, Boolean> ?: mutableMapOf()
                        val integerParameters = cursor.getBlob(cursor.getColumnIndex("integerParameters")).deserialize() as? MutableMap<String, Int> ?: mutableMapOf()
                        val dateParameters = cursor.getBlob(cursor.getColumnIndex("dateParameters")).deserialize() as? MutableMap<String, Int>
                                ?: mutableMapOf()
                        val userData = cursor.getString(cursor.getColumnIndex("userData"))
                        queue.add(Event(id, name, timestamp, booleanParameters, stringParameters, integerParameters, dateParameters, userData))
                    } catch (error: Throwable) {
                        SdkLogger.logError("EventsDatabaseHelper: cursor not able to read EventsDatabaseTable item")
                    }
                }
            }
            return queue
        }


    }
}
