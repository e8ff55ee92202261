package app.html

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * A text view of [width] by [height] pixels with [text] centred in it, measured and laid out, so
 * that it can be drawn into a bitmap.
 */
fun Context.createCenteredTextView(text: String, width: Int, height: Int): TextView =
    TextView(this).apply {
        this.text = text
        gravity = Gravity.CENTER
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
