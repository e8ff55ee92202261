/*
 * Encodes text into a ZXing bit matrix and turns it into a bitmap, with one black or white pixel
 * per matrix cell.
 */
package barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Draws a barcode (black bars on white) of the given size with ZXing.
 */
class BarcodeImageWriter {

    fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, width, height)
        // Pixels are stored row by row, so index 7 in a 5-wide matrix is column 7 % 5 = 2, row 7 /
        // 5 = 1.
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
