package translation2

interface TranslationRepository {
    suspend fun deleteTranslationsFor(language: String): LanguageTranslation?
    suspend fun saveTranslation(translation: LanguageTranslation)
    suspend fun deleteTranslation(translation: LanguageTranslation)

    // Removes the previous translation first, if there is one, then stores the new one.
    suspend fun updateTranslation(
        previousTranslation: LanguageTranslation?,
        translation: LanguageTranslation
    ) {
        // If this delete throws, the new translation is never saved.
        if (previousTranslation != null) {
            deleteTranslation(previousTranslation)
        }
        saveTranslation(translation)
    }
}
