/*
 * Keeps translations in a single SQLite table through Room's open helper. onCreate creates the
 * table. The private DAO reads a language's row and turns its JSON column back into translations
 * with TranslationJsonMapper, and saving writes that JSON back. The DAO is built lazily on this
 * database and uses its open helper, so both work on the same file.
 */
package com.weltetro.translation.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import translation2.LanguageTranslation
import translation2.TranslationJsonMapper
import translation2.TranslationRepository

/**
 * Room implementation of [TranslationDatabase], written by hand since Room's code generator does
 * not run in this build. One table, translations, holds a row per stored language translation
 * with its payload as JSON.
 */
class TranslationDatabase_Impl : TranslationDatabase() {

    /**
     * Created once, on first access, and bound to this database.
     */
    override val translationDao: TranslationRepository by lazy { TranslationDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `translations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`language` TEXT NOT NULL, `version` INTEGER NOT NULL, `translations` TEXT NOT NULL)"
                )
            }

            // The schema version is 1, as passed to Callback, and an upgrade leaves the table
            // untouched.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Registers translations as the only table Room's tracker knows.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, "translations")

    /**
     * Empties the table but keeps its schema.
     */
    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `translations`")
    }

    private class TranslationDao_Impl(private val db: TranslationDatabase) : TranslationRepository {
        private val mapper = TranslationJsonMapper()

        /**
         * Reads one row for language without changing the table and rebuilds it with the stored
         * JSON decoded, or returns null when none matches. When several rows share the language,
         * which one comes back is unspecified.
         */
        override suspend fun deleteTranslationsFor(language: String): LanguageTranslation? =
            db.query("SELECT `id`, `version`, `translations` FROM `translations` WHERE `language` = ? LIMIT 1", arrayOf(language))
                .use { cursor ->
                    if (!cursor.moveToFirst()) null
                    else LanguageTranslation(
                        id = cursor.getLong(0),
                        language = language,
                        version = cursor.getInt(1),
                        translations = mapper.fromJson(cursor.getString(2)),
                    )
                }

        override suspend fun saveTranslation(translation: LanguageTranslation) {
            val values = ContentValues().apply {
                // An id of 0 means unsaved, and leaving id out lets AUTOINCREMENT pick one. So id
                // 0 adds a row, while id 5 replaces row 5 through CONFLICT_REPLACE. Language is
                // not unique, so a second unsaved save for the same language adds another row.
                if (translation.id != 0L) put("id", translation.id)
                put("language", translation.language)
                put("version", translation.version)
                put("translations", mapper.toJson(translation.translations))
            }
            db.openHelper.writableDatabase.insert("translations", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        override suspend fun deleteTranslation(translation: LanguageTranslation) {
            // Matches by id only, so a translation that was never saved (id 0) deletes nothing.
            db.openHelper.writableDatabase.delete("translations", "`id` = ?", arrayOf(translation.id))
        }
    }
}
