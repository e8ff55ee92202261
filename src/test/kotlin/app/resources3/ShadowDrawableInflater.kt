package app.resources3

import android.graphics.drawable.Drawable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric shadow (robolectric.properties): a Resources made with the public constructor, as CachedResources
 * (the translations' resources over the screens) is, inflates a drawable named by its class through the system class
 * loader. On a device that loader holds the framework's classes; under Robolectric it is not the sandbox's, so a
 * framework drawable such as the progress bar's AnimationScaleListDrawable is no Drawable there. This loads the class
 * from the sandbox, as a device's system class loader would.
 */
@Implements(className = "android.graphics.drawable.DrawableInflater")
class ShadowDrawableInflater {
    @Implementation
    protected fun inflateFromClass(className: String): Drawable =
        Class.forName(className, true, Drawable::class.java.classLoader).asSubclass(Drawable::class.java)
            .getConstructor().newInstance()
}
