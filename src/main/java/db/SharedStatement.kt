/*
 * Keeps one compiled SQLite statement for a Room database and lends it to one caller at a time,
 * compiling a fresh statement for anyone who asks while it is out. Subclasses supply the SQL, and
 * callers acquire off the main thread and must release to free the cached statement.
 */
package db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedStatement(private val database: RoomDatabase) {
    private val lazyStatement = lazy {
        createNewStatement()
    }

    private val statementInUse = AtomicBoolean(false)

    protected abstract fun createQuery(): String

    protected open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    // Hands out the cached statement when it is free, otherwise compiles a new one.
    open fun acquire(): SupportSQLiteStatement {
        assertNotMainThread()
        return selectStatement(statementInUse.compareAndSet(false, true))
    }

    open fun release(statement: SupportSQLiteStatement) {
        // Only the cached instance clears the in-use flag; a release of any other statement does
        // nothing here.
        if (statement === cachedStatement) {
            statementInUse.set(false)
        }
    }

    private val cachedStatement: SupportSQLiteStatement get() { return lazyStatement.value }

    private fun selectStatement(canUseCached: Boolean): SupportSQLiteStatement = if (canUseCached) cachedStatement else createNewStatement()

    private fun createNewStatement(): SupportSQLiteStatement {
        val query = createQuery()
        return database.compileStatement(query)
    }
}
