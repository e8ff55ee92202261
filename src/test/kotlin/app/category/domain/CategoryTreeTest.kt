/*
 * Takes the CategoryLoader from Koin's global context and loads the tree. The top level is
 * compared by name with the stub's categories, then the first category's children.
 */
package app.category.domain

import com.prirovan.app.startStubBackend
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The shop's category tree comes from the back end with each category's children. */
@RunWith(RobolectricTestRunner::class)
class CategoryTreeTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun loadsTheTreeWithChildren() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val tree = GlobalContext.get().get<CategoryLoader>().load()
        assertEquals(backend.categories.map { it.name }, tree.map { it.name })
        // Lists compare element by element in order, so the first category must have exactly
        // Dresses, then Shoes, as its children.
        assertEquals(listOf("Dresses", "Shoes"), tree.first().categories.map { it.name })
    }
}
