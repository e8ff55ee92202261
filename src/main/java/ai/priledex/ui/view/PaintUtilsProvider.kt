/*
 * Supplies the SDK dependency graph's PaintUtils as a function object, usable as a lazy
 * initializer.
 */
package ai.priledex.ui.view

import app.ui.progress.PaintUtils
import app.res.PriledexSdk

internal object PaintUtilsProvider : () -> PaintUtils {
    override fun invoke(): PaintUtils {
        return PriledexSdk.dependencies.paintUtils
    }
}
