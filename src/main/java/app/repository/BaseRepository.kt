package app.repository

import app.network3.StoreApi

/**
 * Base of the repositories that call the store back end through [api].
 */
abstract class BaseRepository(protected val api: StoreApi)
