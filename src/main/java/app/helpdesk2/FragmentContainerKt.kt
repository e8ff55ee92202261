package app.helpdesk2

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.commit
import app.res.PriledexSdk
import app.resources2.PriledexContainers
import com.prirovan.app.databinding.PriledexFragmentContainerBinding

@Composable
fun showFragmentContainer() {
    val context = LocalContext.current
    // Without a FragmentActivity host (AppCompatActivity is one) there is no fragment manager, so nothing is shown.
    val supportFragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return

    // One chat fragment per visit: added when the screen enters composition, removed when it leaves.
    DisposableEffect(supportFragmentManager) {
        val chatFragment = PriledexSdk.createChatFragment()
        supportFragmentManager.commit {
            // Add the chat fragment to its container view
            add(PriledexContainers.chat, chatFragment)
            // Reordering lets the fragment manager optimise this transaction together with others.
            setReorderingAllowed(true)
        }
        onDispose {
            if (!supportFragmentManager.isStateSaved) supportFragmentManager.commit { remove(chatFragment) }
        }
    }
    AndroidViewBinding(
        PriledexFragmentContainerBinding::inflate,
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
    )
}
