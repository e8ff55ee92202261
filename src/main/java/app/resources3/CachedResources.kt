/*
 * Wraps a base Resources object so that text and plural lookups for app-owned ids are answered by
 * a translation store keyed by resource entry name, while every other call is forwarded to base
 * unchanged. Each text method first checks whether the id belongs to the "android" package:
 * framework ids go straight to base, the rest go to the store. The lookup runs inside
 * invokeSafely. When it yields null, because a caught exception was reported or the store itself
 * returned null, the same call is repeated on base. The superclass is built from base's assets,
 * metrics and configuration, but the overrides here read from base directly.
 */
package app.resources3

import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.content.res.loader.ResourcesLoader
import android.graphics.Movie
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import callback2.ErrorHandler
import callback2.getPluralString
import java.io.IOException
import java.io.InputStream
import java.util.IllegalFormatException
import org.xmlpull.v1.XmlPullParserException
import translation.loader.TranslationStore

/**
 * Resources wrapper that serves the app's own texts from the translation store and
 * falls back to the base resources when a lookup fails.
 */
class CachedResources(
  private val base: Resources,
  private val cache: TranslationStore,
  private val errorHandler: ErrorHandler?) :
  Resources(base.assets, base.displayMetrics, base.configuration) {
  /**
   * The package name is resolved by base, so an id base does not know throws NotFoundException
   * here, and inside invokeSafely that counts as a failed lookup.
   */
  private fun hasAndroidPackage(id: Int) = base.getResourcePackageName(id) == "android"

  // Missing or badly formatted entries are reported and yield null so callers can fall back.
  private fun invokeSafely(function: () -> CharSequence?) = try {
    // Exceptions of any type other than the two caught below propagate to the caller with no
    // fallback to base.
    function.invoke()
  } catch (e: NotFoundException) {
    errorHandler?.handle(e); null
  } catch (e: IllegalFormatException) {
    errorHandler?.handle(e); null
  }

  override fun addLoaders(vararg loaders: ResourcesLoader) = base.addLoaders(*loaders)

  /**
   * This is not an override and differs from getText only in asking the store for annotated text.
   * For example, an id with entry name "title" becomes cache.getAnnotatedText("title"), and a null
   * result falls back to base.getText.
   */
  fun findText(id: Int): CharSequence = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getText(id)
      else -> cache.getAnnotatedText(getResourceEntryName(id))
    }
  } ?: base.getText(id)

  override fun getAnimation(id: Int): XmlResourceParser = base.getAnimation(id)

  override fun getBoolean(id: Int): Boolean = base.getBoolean(id)

  override fun getColor(id: Int): Int = base.getColor(id)

  override fun getColorStateList(id: Int): ColorStateList = base.getColorStateList(id)

  /**
   * This reads from base rather than the copy handed to the superclass constructor, so it reflects
   * base's current configuration.
   */
  @Suppress("deprecation")
  override fun getConfiguration(): Configuration? = base.configuration

  override fun getDimension(id: Int): Float = base.getDimension(id)

  override fun getDimensionPixelOffset(id: Int): Int = base.getDimensionPixelOffset(id)

  override fun getDimensionPixelSize(id: Int): Int = base.getDimensionPixelSize(id)

  @Suppress("deprecation")
  override fun getDisplayMetrics(): DisplayMetrics? = base.displayMetrics

  override fun getDrawable(id: Int): Drawable? = base.getDrawable(id)

  override fun getDrawableForDensity(id: Int, density: Int): Drawable? =
    base.getDrawableForDensity(id, density)

  override fun getFloat(id: Int): Float = base.getFloat(id)

  override fun getFont(id: Int): Typeface = base.getFont(id)

  /**
   * The parameter named base shadows the property, so this.base is needed to reach the wrapped
   * Resources.
   */
  override fun getFraction(id: Int, base: Int, pbase: Int): Float =
    this.base.getFraction(id, base, pbase)

  override fun getIdentifier(name: String?, defType: String?, defPackage: String?): Int =
    base.getIdentifier(name, defType, defPackage)

  override fun getIntArray(id: Int): IntArray = base.getIntArray(id)

  override fun getInteger(id: Int): Int = base.getInteger(id)

  override fun getLayout(id: Int): XmlResourceParser = base.getLayout(id)

  override fun getMovie(id: Int): Movie? = base.getMovie(id)

  /**
   * The store receives the entry name, the string getPluralString derives from quantity and base,
   * and the format arguments. A non-null result is turned into a String. Otherwise base is asked
   * again with the same quantity and arguments.
   */
  override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any):
    String = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getQuantityString(id, quantity, *formatArgs)
      else -> cache.getPluralFormatted(
        getResourceEntryName(id), getPluralString(quantity, base), *formatArgs)
    }
  }?.toString()
    ?: base.getQuantityString(id, quantity, *formatArgs)

  /**
   * Same routing as the formatted overload, but no arguments are applied to the plural text.
   */
  override fun getQuantityString(id: Int, quantity: Int): String = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getQuantityString(id, quantity)
      else -> cache.getPluralString(getResourceEntryName(id), getPluralString(quantity, base))
    }
  }?.toString() ?: base.getQuantityString(id, quantity)

  /**
   * The store's CharSequence is returned as-is without toString, so whatever it carries beyond
   * plain characters is kept.
   */
  override fun getQuantityText(id: Int, quantity: Int): CharSequence = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getQuantityText(id, quantity)
      else -> cache.findPlural(
        resEntryName = getResourceEntryName(id),
        quantityName = getPluralString(quantity, base))
    }
  } ?: base.getQuantityText(id, quantity)

  /**
   * Every store lookup in this class goes through this override, so entry names always come from
   * base.
   */
  override fun getResourceEntryName(id: Int): String = base.getResourceEntryName(id)

  override fun getResourceName(id: Int): String? = base.getResourceName(id)

  override fun getResourcePackageName(id: Int): String? = base.getResourcePackageName(id)

  override fun getResourceTypeName(id: Int): String? = base.getResourceTypeName(id)

  /**
   * If the stored pattern does not fit formatArgs, the IllegalFormatException is caught and
   * reported, and base formats its own string with the same arguments. For example, getString(id,
   * 3) for entry "count" first tries cache.getFormatted("count", 3).
   */
  override fun getString(id: Int, vararg formatArgs: Any): String = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getString(id, *formatArgs)
      else -> cache.getFormatted(getResourceEntryName(id), *formatArgs)
    }
  }?.toString() ?: base.getString(id, *formatArgs)

  override fun getString(id: Int): String = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getString(id)
      else -> cache.getString(getResourceEntryName(id))
    }
  }?.toString() ?: base.getString(id)

  /**
   * Arrays are never routed through the store, so their elements always come from base.
   */
  override fun getStringArray(id: Int): Array<String?> = base.getStringArray(id)

  /**
   * Unlike findText, this asks the store for plain text under the entry name.
   */
  override fun getText(id: Int): CharSequence = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getText(id)
      else -> cache.getText(getResourceEntryName(id))
    }
  } ?: base.getText(id)

  override fun getTextArray(id: Int): Array<CharSequence> = base.getTextArray(id)

  override fun getValue(id: Int, outValue: TypedValue?, resolveRefs: Boolean) =
    base.getValue(id, outValue, resolveRefs)

  override fun getValueForDensity(
    id: Int,
    density: Int,
    outValue: TypedValue?,
    resolveRefs: Boolean) = base.getValueForDensity(id, density, outValue, resolveRefs)

  override fun getXml(id: Int): XmlResourceParser = base.getXml(id)

  override fun obtainAttributes(set: AttributeSet?, attrs: IntArray?): TypedArray? =
    base.obtainAttributes(set, attrs)

  override fun obtainTypedArray(id: Int): TypedArray = base.obtainTypedArray(id)

  override fun openRawResource(id: Int): InputStream = base.openRawResource(id)

  override fun openRawResourceFd(id: Int): AssetFileDescriptor? = base.openRawResourceFd(id)

  @Throws(XmlPullParserException::class)
  override fun parseBundleExtra(tagName: String?, attrs: AttributeSet?, outBundle: Bundle?) =
    base.parseBundleExtra(tagName, attrs, outBundle)

  @Throws(IOException::class, XmlPullParserException::class)
  override fun parseBundleExtras(parser: XmlResourceParser?, outBundle: Bundle?) =
    base.parseBundleExtras(parser, outBundle)

  override fun removeLoaders(vararg loaders: ResourcesLoader) = base.removeLoaders(*loaders)

  override fun getColor(id: Int, theme: Theme?): Int = base.getColor(id, theme)

  override fun getColorStateList(id: Int, theme: Theme?): ColorStateList =
    base.getColorStateList(id, theme)

  override fun getDrawable(id: Int, theme: Theme?): Drawable? = base.getDrawable(id, theme)

  override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? =
    base.getDrawableForDensity(id, density, theme)

  override fun getValue(name: String?, outValue: TypedValue?, resolveRefs: Boolean) =
    base.getValue(name, outValue, resolveRefs)

  override fun openRawResource(id: Int, value: TypedValue?): InputStream =
    base.openRawResource(id, value)

  /**
   * The default is passed to both the store and base. For an id base does not know, the package
   * check throws, that exception is caught, and base.getText(id, def) then returns def.
   */
  override fun getText(id: Int, def: CharSequence?): CharSequence = invokeSafely {
    when {
      hasAndroidPackage(id) -> base.getText(id, def)
      else -> cache.getText(getResourceEntryName(id), def)
    }
  } ?: base.getText(id, def)
}
