package app.image

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import android.app.Application
import android.os.Build

// API 28+ decodes animated images with the platform decoder
fun createDecoderFactory(): Decoder.Factory {
    // Exactly one factory is returned per call; devices below API 28 always get the GifDecoder factory.
    return if (Build.VERSION.SDK_INT >= 28) {
        ImageDecoderDecoder.Factory()
    } else {
        GifDecoder.Factory()
    }
}

fun Application.createImageLoader(): ImageLoader {
    return ImageLoader.Builder(this)
        .components(
            ComponentRegistry.Builder()
                .add(SvgDecoder.Factory())
                .add(createDecoderFactory())
                .build()
        )
        .build()
}
