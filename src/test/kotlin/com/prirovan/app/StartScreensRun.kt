package com.prirovan.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): starts the stub back end, points the app's server setting at it, runs
 * the launcher activity of the manifest and follows each activity it starts, saving a PNG of each
 * screen shown to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreensRun {
    private val backend = startStubBackend()
    private val screens = File("target/screens").apply { mkdirs() }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun runFromTheLauncher() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Frames wait for the clock instead of advancing it: an endless animation (the splash loader)
        // would otherwise keep each idle of the main looper (setup() idles it too) from ending.
        ShadowChoreographer.setPaused(true)

        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.packageName)
            .let { app.packageManager.resolveActivity(it, 0)!!.activityInfo }
            .let { Intent(Intent.ACTION_MAIN).setClassName(it.packageName, it.name) }
        var index = 0
        while (intent != null && index < 10) {
            val activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
            ).setup().get()
            // Time advances in bounded steps (5 s in 100 ms steps), running the frames due in each;
            // each step also waits as long on the clock, for the back end's answers.
            repeat(50) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
            if (!activity.isFinishing) {
                index++
                save(activity, File(screens, "%02d-%s.png".format(index, activity.javaClass.simpleName)))
            }
            intent = (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)
                ?.also { println("started: $it") }
                // An intent for another app (no component of this one) ends the run.
                ?.takeIf { it.component?.packageName == app.packageName }
        }
        assertTrue("no screen shown", index > 0)
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
