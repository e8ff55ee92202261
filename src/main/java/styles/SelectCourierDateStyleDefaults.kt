package styles

import androidx.compose.ui.unit.dp
import app.refund.SelectCourierDateStyle

/** The courier date screen's default style: 16dp between the title and the dates. */
object SelectCourierDateStyleDefaults {
    fun default() = SelectCourierDateStyle(titleBottomMargin = 16.dp)
}
