// Stand-in for the chat SDK's UI entry point as its chat cells (app/chat/viewholder) reach it:
// ChatSdk.dependencies with the colours (the app's ColorsProvider, the one PriledexSdk.dependencies
// holds), dimensions and typography of the chat's rows. Only the members the cells read.
package app.res

import android.content.res.Resources
import colors.ColorsProvider

object ChatSdk {
    val dependencies: Dependencies get() = Dependencies(PriledexSdk.dependencies.colorsProvider)

    class Dependencies(val colorsProvider: ColorsProvider) {
        val dimensionsProvider = DimensionsProvider(Resources.getSystem())
        val typographyProvider = TypographyProvider()
    }
}

/** Sizes of the chat's rows: the side margin of a message's metadata row (16dp). */
class DimensionsProvider(resources: Resources) {
    val horizontalMargin: Int = (16 * resources.displayMetrics.density).toInt()
}

/** The chat's text styles; the cells hold it but read none yet. */
class TypographyProvider
