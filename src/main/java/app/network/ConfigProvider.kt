/*
 * Assembles a ColorsConfiguration on each read of config by resolving DimenRes entries through
 * ColorResolver against the stored Context. Many entries feed several slots, and some slots wrap
 * resolved values. AccountScreenKt takes the dimenG and dimenF pair in three places, and FillColor
 * wraps dimenI once. Nothing is cached, so each read repeats every resolution.
 */
package app.network

import android.content.Context
import app.message.ColorsConfiguration
import app.res.DimenRes
import app.source.ConfigSource
import app.theme.Background.AccountScreenKt
import app.theme.Background.FillColor
import app.ui.progress.ColorResolver

/**
 * The Context is held for the provider's whole lifetime and used for every resolution, so its
 * resources decide each value returned.
 */
internal class ConfigProvider(@JvmField val context: Context) : ConfigSource {

    /**
     * Arguments reach ColorsConfiguration by position only. Inserting, removing or reordering one
     * shifts every later value into a different slot, so this list must keep the constructor's
     * count and order. The same entry appearing in neighbouring slots, such as dimenL three times
     * near the start, is deliberate data, not a duplicate to remove. Because this is a computed
     * getter, two reads return separate objects and each read makes dozens of resolve calls.
     * Callers reading it often should keep the result.
     */
    override val config: ColorsConfiguration
        get() = ColorsConfiguration(
            ColorResolver.resolve(context, DimenRes.dimenV),
            ColorResolver.resolve(context, DimenRes.dimenL),
            ColorResolver.resolve(context, DimenRes.dimenG),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenL),
            ColorResolver.resolve(context, DimenRes.dimenL),
            AccountScreenKt(ColorResolver.resolve(context, DimenRes.dimenG), ColorResolver.resolve(context, DimenRes.dimenF)),
            ColorResolver.resolve(context, DimenRes.dimenX),
            ColorResolver.resolve(context, DimenRes.dimenI),
            ColorResolver.resolve(context, DimenRes.dimenI),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenI),
            ColorResolver.resolve(context, DimenRes.dimenX),
            FillColor(ColorResolver.resolve(context, DimenRes.dimenI)),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenK),
            AccountScreenKt(ColorResolver.resolve(context, DimenRes.dimenG), ColorResolver.resolve(context, DimenRes.dimenF)),
            ColorResolver.resolve(context, DimenRes.dimenW),
            ColorResolver.resolve(context, DimenRes.dimenK),
            ColorResolver.resolve(context, DimenRes.dimenK),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenI),
            ColorResolver.resolve(context, DimenRes.dimenN),
            ColorResolver.resolve(context, DimenRes.dimenC),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenL),
            ColorResolver.resolve(context, DimenRes.dimenL),
            AccountScreenKt(ColorResolver.resolve(context, DimenRes.dimenG), ColorResolver.resolve(context, DimenRes.dimenF)),
            ColorResolver.resolve(context, DimenRes.dimenH),
            ColorResolver.resolve(context, DimenRes.dimenG),
            ColorResolver.resolve(context, DimenRes.dimenR),
            ColorResolver.resolve(context, DimenRes.dimenR),
            ColorResolver.resolve(context, DimenRes.dimenT),
            ColorResolver.resolve(context, DimenRes.dimenS),
            ColorResolver.resolve(context, DimenRes.dimenR),
            ColorResolver.resolve(context, DimenRes.dimenD),
            ColorResolver.resolve(context, DimenRes.dimenE),
            ColorResolver.resolve(context, DimenRes.dimenA),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenX),
            ColorResolver.resolve(context, DimenRes.dimenV),
            ColorResolver.resolve(context, DimenRes.dimenX),
            ColorResolver.resolve(context, DimenRes.dimenW),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenL),
            ColorResolver.resolve(context, DimenRes.dimenO),
            ColorResolver.resolve(context, DimenRes.dimenP),
            ColorResolver.resolve(context, DimenRes.dimenQ),
            ColorResolver.resolve(context, DimenRes.dimenD),
            ColorResolver.resolve(context, DimenRes.dimenE),
            ColorResolver.resolve(context, DimenRes.dimenJ),
            ColorResolver.resolve(context, DimenRes.dimenL),
            ColorResolver.resolve(context, DimenRes.dimenU),
            ColorResolver.resolve(context, DimenRes.dimenB),
            ColorResolver.resolve(context, DimenRes.dimenK),
            ColorResolver.resolve(context, DimenRes.dimenK)
        )
}
