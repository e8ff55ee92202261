package app.image

import O4.b_2
import O4.g_2
import R4.G_2
import R4.U_2
import R4.i_2
import R4.r_2
import android.app.Application
import android.os.Build

// API 28+ decodes animated images with the platform decoder
fun createDecoderFactory(): i_2.a_2 {
    // Exactly one factory is returned per call; devices below API 28 always get the r_2 factory.
    return if (Build.VERSION.SDK_INT >= 28) {
        G_2.a_2()
    } else {
        r_2.b_2()
    }
}

fun Application.createImageLoader(): g_2 {
    return g_2.a_2(this)
        .c(
            b_2.a_2()
                .a(U_2.b_2())
                .a(createDecoderFactory())
                .e()
        )
        .b()
}
