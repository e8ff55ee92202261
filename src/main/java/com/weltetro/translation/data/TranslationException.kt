/*
 * Exception for translation failures, carrying a nullable message and an optional cause.
 */
package com.weltetro.translation.data

class TranslationException(msg : String?, throwable : Throwable? = null) : Exception(msg, throwable)
