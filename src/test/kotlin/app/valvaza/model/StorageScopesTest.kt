/*
 * Writes the same key into different storage scopes, then drives the app through a first-start
 * market choice and a sign-out to see which values are cleared. put and read both go through the
 * ScopedStorage instance taken from Koin. A read takes the first value emitted, so a cleared key
 * reads as null.
 */
package app.valvaza.model

import app.valvaza.model.ScopedStorage.StorageScope
import com.prirovan.app.runUntil
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: choosing the market on a first start clears the market scope, signing out from
 * the account tab clears the session scope; the unconfined scope keeps its values through both.
 */
@RunWith(RobolectricTestRunner::class)
class StorageScopesTest {
    private val backend = startStubBackend()
    /**
     * This is resolved when the instance is built, after the stub back end has been started by the
     * field above.
     */
    private val storage = GlobalContext.get().get<ScopedStorage>()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    private fun put(scope: StorageScope) = runBlocking { storage.putValue("testValue", String::class.java, "kept", scope) }

    /**
     * The null default is what a cleared key returns.
     */
    private fun read(scope: StorageScope) = runBlocking { storage.observeValue("testValue", String::class.java, null, scope).first() }

    @Test
    fun scopesClearAsDesigned() {
        // Both values are written before the app starts, so choosing the market on first start can
        // clear the market value and keep the unconfined one.
        put(StorageScope.MarketScope)
        put(StorageScope.UnconfinedScope)
        val main = startToDashboard()
        assertNull(read(StorageScope.MarketScope))
        assertEquals("kept", read(StorageScope.UnconfinedScope))

        signUp()
        // The market value is written again after the market choice; signing out must not clear
        // it, as the check at the end shows.
        put(StorageScope.MarketScope)
        put(StorageScope.SessionScope)
        tap(main, "accountButton")
        tap(main, "signOutButton")
        tap(main, "bottomSheetPositiveButton")

        // Clearing the session scope after sign-out is polled for, since the check may run before
        // that clearing has happened.
        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { read(StorageScope.SessionScope) == null } })
        assertEquals("kept", read(StorageScope.MarketScope))
        assertEquals("kept", read(StorageScope.UnconfinedScope))
    }
}
