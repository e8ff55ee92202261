/*
 * Abstract LocalDatabase subtype whose subclasses must provide translationDao, a
 * TranslationRepository.
 */
package com.weltetro.translation.db

import storage.LocalDatabase
import translation2.TranslationRepository

abstract class TranslationDatabase: LocalDatabase(){
    abstract val translationDao: TranslationRepository

}
