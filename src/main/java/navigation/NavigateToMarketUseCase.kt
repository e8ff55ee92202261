package navigation

import android.content.Context
import app.core.openFile
import java.io.File

/**
 * Opens a downloaded PDF in a viewer app, shared through the FileProvider whose authority is
 * "<packageName()>.fileprovider"; onResult tells whether an app took it.
 */
abstract class NavigateToMarketUseCase(private val appContext: Context) {

    abstract fun packageName(): String

    fun openPdf(filePath: String, onResult: (Boolean) -> Unit) {
        openFile(appContext, File(filePath), packageName(), onResult)
    }
}
