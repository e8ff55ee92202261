// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding (not served here): the one
// call app/helpdesk2/FragmentContainerKt.kt makes, inflating the binding into an AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context -> factory(LayoutInflater.from(context), FrameLayout(context), false).apply(update).root },
        modifier = modifier,
    )
}
