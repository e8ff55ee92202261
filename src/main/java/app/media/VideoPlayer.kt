/*
 * Shows a muted, looping video from a URL inside Compose by hosting a media3 PlayerView bound to
 * one remembered ExoPlayer. Effects keyed on playWhenReady and url push those values into the
 * player, and a lifecycle observer resumes playback on start and pauses it on stop. The player's
 * loading flag feeds a Compose state that shows a centred icon over the video. When autoPlay is
 * set, tapping the video toggles between pausing and playing.
 */
package app.media

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.media.VideoCacheManager.wrap
import app.res.DrawableRes

@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    url: String,
    autoPlay: Boolean,
    playWhenReady: Boolean,
    onClick: () -> Unit = {},
    resizeMode: ResizeMode = ResizeMode.RESIZE_MODE_FIXED_WIDTH
) {
    val context = LocalContext.current
    var loading by remember { mutableStateOf(false) }
    // Built once per composition entry, so every effect, the click handler and the view below
    // share this single instance; the builder goes through VideoCacheManager.wrap before build.
    val player = remember {
        val player = ExoPlayer.Builder(context)
            .setVideoScalingMode(2)
            .let {
                it.wrap(context)
            }.build()
            .apply {
                repeatMode = 2
                // Audio tracks are disabled and video is capped at SD size, so the player renders
                // silent, reduced-resolution video.
                trackSelectionParameters = trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).setMaxVideoSizeSd().build()
                // The listener writes into the remembered loading state, which recomposes the
                // overlay whenever buffering starts or stops.
                addListener(object : Player.Listener {
                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        loading = isLoading
                    }
                })
            }

        player
    }

    // Resumes only when playWhenReady is true and the player is not already playing; any other
    // lifecycle event is ignored.
    fun handle(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (!player.isPlaying && playWhenReady) {
                    player.play()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                player.pause()
            }
            else -> {}
        }
    }

    // Re-runs only when playWhenReady changes, applying the new value to the existing player.
    LaunchedEffect(key1 = playWhenReady) {
        player.playWhenReady = playWhenReady
    }

    // A new url replaces the media item and prepares again, reusing the same player.
    LaunchedEffect(key1 = url) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is added once and its handle keeps the playWhenReady value
    // from the first composition. PlayerDisposable receives the owner, observer and player for
    // cleanup.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver(::handle)
        lifecycleOwner.lifecycle.addObserver(observer)

        PlayerDisposable(lifecycleOwner, observer, player)
    }

    // onClick fires only when a tap starts playback, not when it pauses.
    fun onClickAutoPlay() {
        if (player.isPlaying) {
            player.pause()
        } else {
            onClick.invoke()
            player.play()
        }
    }


    // The Box is clickable only when autoPlay is true; the caller's modifier goes to the
    // AndroidView instead.
    Box(
        modifier = if (autoPlay) Modifier.clickable {
            onClickAutoPlay()
        } else Modifier,
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = {
                fun resizeMode(type: ResizeMode) = when (type) {
                    // Maps each ResizeMode to the integer passed to setResizeMode, one value per
                    // enum entry.
                    ResizeMode.RESIZE_MODE_FIT -> 0
                    ResizeMode.RESIZE_MODE_FIXED_WIDTH -> 1
                    ResizeMode.RESIZE_MODE_FIXED_HEIGHT -> 2
                    ResizeMode.RESIZE_MODE_FILL -> 3
                    ResizeMode.RESIZE_MODE_ZOOM -> 4
                }

                fun createPlayerView(type: ResizeMode, ctx: Context): PlayerView {
                    // The factory runs once, so resizeMode is read only when the view is first
                    // created.
                    val playerView = PlayerView(ctx)

                    with(playerView) {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Built-in controls are hidden, so the Box click handler is the only
                        // playback control here.
                        useController = false
                        setResizeMode(resizeMode(type))
                        this.player = player
                    }

                    return playerView
                }
                createPlayerView(resizeMode, it)
            },
            modifier = modifier,
        )
        // The icon shows only while the player reports loading and autoPlay is on.
        if (loading && autoPlay) {
            ResourceIconWithLabel(
                iconRes = DrawableRes.playButtonBackground,
                modifier = Modifier
                    .size(128.dp)
                    .align(Alignment.Center),
                tint = Color.White,
            )
        }
    }
}
