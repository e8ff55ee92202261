/*
 * Draws an EAN-13 barcode into a PNG at the path that cameraFrameFile gives, with the camera
 * permission granted, before the app starts. Opening the scanner from the categories tab must then
 * request the product by that code and show its page.
 */
package app.scanner

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.media.cameraFrameFile
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the shop's scanner reads a product's EAN barcode from the camera and opens that product's page. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun scannedBarcodeOpensTheProduct() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front, so the scanner screen finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The camera sees the barcode of the leather sneakers.
        val bars = EAN13Writer().encode("5901234123471", BarcodeFormat.EAN_13, 380, 160)
        val frame = BufferedImage(bars.width, bars.height, BufferedImage.TYPE_INT_RGB)
        // The BitMatrix is indexed [x, y]. A set module becomes black (0) and an unset one white
        // (0xFFFFFF), giving dark bars on a white image of the matrix's own size.
        for (x in 0 until bars.width) for (y in 0 until bars.height) frame.setRGB(x, y, if (bars[x, y]) 0 else 0xFFFFFF)
        // mkdirs creates any missing parent folders. The PNG is written before the dashboard
        // starts, so it is in place when the scanner opens.
        cameraFrameFile(app).apply { parentFile!!.mkdirs() }.let { ImageIO.write(frame, "png", it) }

        val main = startToDashboard()
        tap(main, "categoriesButton")
        tap(main, "scannerButton")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Leather sneakers" in it } })
        assertTrue(backend.requestLog.toString(), "GET /product/ean/5901234123471" in backend.requestLog)
    }
}
