/*
 * Checks that Robolectric creates the manifest's application class and that the session provider
 * starts on its first listed server. After the server is switched to the stub, Retrofit and OkHttp
 * clients built on that base URL call the stub directly. The stub's request log must then list
 * exactly those calls, in order.
 */
package com.prirovan.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.session.SessionProvider
import app.translation2.TranslationApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stub.backend.StubBackend

/** The app starts as Android starts it and reaches the stub back end through its server setting. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Uses StubBackend's own constructor instead of startStubBackend, because this test points the
     * session at backend.url itself.
     */
    private val backend = StubBackend().start()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun startsTheApplicationOfTheManifestAndTalksToTheChosenServer() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is LppApplication)
        val session = GlobalContext.get().get<SessionProvider>()
        // Before any switch, the current server is the first available one.
        assertEquals(session.availableUrls().first(), session.currentUrl())
        // The debug menu's path: choosing a server clears the session and keeps the new address.
        session.clearSession(backend.url)
        // A new SessionProvider reads the address back, so clearSession must have stored it rather
        // than kept it only in that instance.
        assertEquals(backend.url, SessionProvider(app).baseUrl())

        val api = Retrofit.Builder().baseUrl(session.baseUrl())
            .addConverterFactory(MoshiConverterFactory.create()).build()
            .create(TranslationApi::class.java)
        // Version 1 before any translation is put and 2 after one put, so the single
        // putTranslation raises the version by one.
        assertEquals(1, api.fetchTranslationVersion("pl", "android").translationVersion)
        backend.putTranslation("pl", "welcome", "Witaj")
        assertEquals(2, api.fetchTranslationVersion("pl", "android").translationVersion)
        assertEquals("Witaj", api.fetchTranslation(2, "pl", "android").single?.get("welcome"))

        val markets = OkHttpClient().newCall(Request.Builder().url(session.baseUrl() + "store").build())
            .execute().use { it.body!!.string() }
        assertTrue(markets.contains("\"storeId\":87"))
        // Comparing the whole log means nothing else reached this stub during the test, not even
        // from the app's own start.
        assertEquals(listOf("GET /translation/version/pl/android", "GET /translation/version/pl/android",
            "GET /translation/2/pl/android", "GET /store"), backend.requestLog)
    }
}
