/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner that looks only for EAN-13 and QR
 * codes, and passes the raw value of the first barcode found to onCodeScanned. The frame is closed
 * only once the scan has finished.
 */
package app.barcode2

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import barcode.BarcodeScannerOptions
import barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    private val onCodeScanned: (String) -> Unit,
) : ImageAnalysis.Analyzer {

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image ?: return
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        val options =
            BarcodeScannerOptions
                .Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_QR_CODE,
                ).build()
        val barcodeScanner = BarcodeScanning.getClient(options)
        barcodeScanner
            .process(inputImage)
            .addOnSuccessListener { barcodes ->
                handleBarcodes(barcodes)
            }.addOnCompleteListener {
                // Closing the frame in the complete listener releases it after a successful scan
                // and after a failed one.
                imageProxy.close()
                mediaImage.close()
            }
    }

    private fun handleBarcodes(barcodes: List<Barcode>?) {
        // Any barcodes after the first are ignored, and nothing is reported when the list is empty
        // or the first barcode has no raw value.
        barcodes?.firstOrNull()?.rawValue?.let(onCodeScanned)
    }
}
