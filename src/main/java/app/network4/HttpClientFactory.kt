package app.network4

import android.content.Context

abstract class HttpClientFactory {
    companion object {
        @JvmStatic
        fun createHttpClient(context: Context) =
            u6.b_2.a_2(context)
                .c(
                    u6.a_2(
                        context,
                        true,
                        u6.c_2.ONE_HOUR
                    )
                )
                .d(250000L)
                .e(emptySet<String>())
                .a(true)
                .b()
    }
}
