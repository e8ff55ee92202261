package app.resources2

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The build links res/ with the numeric ids that the code holds, so each one reads its own resource. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The Application starts Koin for each test; the next test's Application starts it again. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun numericIdsResolveToTheirResources() {
        assertEquals("string_7f130039", context.getString(ResourceIds.RESOURCE_2131951673))
        assertEquals("string_7f130039", context.resources.getResourceEntryName(0x7f130039))
        assertEquals("com.prirovan.app", context.packageName)
    }
}
