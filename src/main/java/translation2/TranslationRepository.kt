package translation2

interface TranslationRepository {
    suspend fun deleteTranslationsFor(language: String)
    suspend fun saveTranslation(translation: LanguageTranslation)
    suspend fun deleteTranslation(translation: LanguageTranslation)

    // Removes the previous translation first, then stores the new one if there is one.
    suspend fun updateTranslation(
        translation: LanguageTranslation?,
        previousTranslation: LanguageTranslation
    ) {
        // If this delete throws, the new translation is never saved.
        deleteTranslation(previousTranslation)
        // A null translation means delete only.
        if (translation != null) {
            saveTranslation(translation)
        }
    }
}
