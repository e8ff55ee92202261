package video

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.media.VideoPlayer
import com.prirovan.core.data.CoreDashboardVideoBar
import com.prirovan.core.data.CoreRedirect

/**
 * A dashboard video bar (DashboardItemsLambda): the bar's video, playing on its own and looping
 * at the bar's ratio; a tap opens the bar's redirect.
 */
@Composable
fun Container(videoBar: CoreDashboardVideoBar, onClick: (CoreRedirect) -> Unit) {
    VideoPlayer(
        modifier = Modifier.fillMaxWidth().aspectRatio(videoBar.ratio).testTag("dashboardVideoBar"),
        url = videoBar.videoUrl,
        autoPlay = true,
        playWhenReady = true,
        onClick = { onClick(videoBar.redirect) },
    )
}
