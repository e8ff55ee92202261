package app.translation

/**
 * Контейнер для списка переводчиков
 */
class TranslatorList(val translators: List<Any>)
