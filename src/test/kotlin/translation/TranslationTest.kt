/*
 * Checks that a text served by the stub back end overrides the app name resource only in a context
 * wrapped by the translation manager. A plain lookup first matches the resource. After the
 * language is set and prefetched, the wrapped context shows the remote text, while the application
 * context keeps the original.
 */
package translation

import com.prirovan.app.idleUntil
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.R
import com.prirovan.app.startStubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P5.4: a text the back end translates replaces the string resource of the same name. */
@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun remoteTextReplacesTheResource() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val plain = app.getString(R.string.app_name)
        assertEquals(plain, TranslationManager.getText2(R.string.app_name, app).toString())

        backend.putTranslation("pl", "app_name", "Sklep")
        TranslationManager.setLanguage("pl")
        TranslationManager.prefetch("pl")
        val wrapped = TranslationManager.wrapContext(app)
        // The remote text may arrive after the prefetch call returns, so the test idles until the
        // wrapped text changes before asserting its exact value.
        idleUntil { wrapped.resources.getText(R.string.app_name).toString() != plain }
        assertEquals("Sklep", wrapped.resources.getText(R.string.app_name).toString())
        assertEquals(plain, app.getString(R.string.app_name))
    }
}
