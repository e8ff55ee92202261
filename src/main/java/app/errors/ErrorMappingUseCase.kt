/*
 * Adds nothing to PagingSourceFactory; the RemoteLogger goes straight to its constructor.
 */
package app.errors

import app.logging2.RemoteLogger
import core.paging.PagingSourceFactory

class ErrorMappingUseCase(mapErrorUseCase: RemoteLogger) : PagingSourceFactory(mapErrorUseCase)
