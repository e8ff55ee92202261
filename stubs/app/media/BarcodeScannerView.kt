// Stand-in for the camera barcode view (a CameraX preview whose frames ML Kit's barcode scanner reads;
// CameraX is not served here and ML Kit's detector does not run on the JVM). The "camera" is an image
// file: cameraFrameFile (files/camera/frame.png in the app's storage, where a test puts a photo of a
// barcode). Each frame (every half second) is decoded by ZXing for the formats the app scans (EAN-13,
// QR code); each decoded code goes to onCodeScanned.
package app.media

import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import android.content.Context
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

fun cameraFrameFile(context: Context): File = File(context.filesDir, "camera/frame.png")

@Composable
fun BarcodeScannerView(onCodeScanned: (String) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val callback = rememberUpdatedState(onCodeScanned)
    Box(modifier.fillMaxWidth().aspectRatio(3f / 4f).testTag("barcodeScannerView"))
    LaunchedEffect(Unit) {
        while (isActive) {
            withContext(Dispatchers.IO) { decodeFrame(cameraFrameFile(context)) }?.let { callback.value(it) }
            delay(500)
        }
    }
}

private fun decodeFrame(frame: File): String? {
    if (!frame.isFile) return null
    val bitmap = BitmapFactory.decodeFile(frame.path) ?: return null
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.EAN_13, BarcodeFormat.QR_CODE), DecodeHintType.TRY_HARDER to true))
    }
    return runCatching {
        reader.decodeWithState(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }.getOrNull()
}
