/*
 * Turns Parcelable values into route strings made of the runtime class name, an '@' and the
 * UrlCodec-encoded bytes of the marshalled parcel, and turns such strings back into objects.
 * serializeParcelable builds the string through marshal. deserialize splits the string, finds a
 * CREATOR by reflection and rebuilds the object through unmarshal. The declared class's own
 * CREATOR is used when that class is final; otherwise the class named in the string is loaded and
 * must be both Parcelable and a subtype of the declared class.
 */
package app.navigation.parcel

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import app.encoding.UrlCodec
import app.navigation.NavTypeSerializer
import java.lang.reflect.Modifier

class ParcelableNavTypeSerializer(private val jClass: Class<*>) : NavTypeSerializer {

    override fun serialize(value: Any): String {
        return serializeParcelable(value as Parcelable)
    }

    override fun deserialize(routeStr: String): Parcelable {
        // Only the first two '@'-separated parts are read, and a string with no '@' makes split[1]
        // throw.
        val split = routeStr.split("@")
        val (className, serializedValue) = split[0] to split[1]

        // A final class has no subtypes, so the embedded name can be ignored and no class has to
        // be loaded by name.
        val creator = if (jClass.isFinalClass) {
            jClass.getParcelableCreator()
        } else {
            loadClassByName(className).getParcelableCreator()
        }

        return unmarshal(serializedValue, creator) as Parcelable
    }

    private fun unmarshal(serializedValue: String, creator: Parcelable.Creator<*>): Any? {
        val parcel = createParcel(UrlCodec.decodeUrlBase64(serializedValue))
        val result = creator.createFromParcel(parcel)
        parcel.recycle()
        return result
    }

    private fun Class<*>.getParcelableCreator(): Parcelable.Creator<*> {
        return try {
            val field = getField("CREATOR")
            field.get(null) as Parcelable.Creator<*>
        } catch (e: Exception) {
            throw BadParcelableException(e)
        } catch (t: Throwable) {
            throw BadParcelableException(t.message)
        }
    }

    private val Class<*>.isFinalClass: Boolean
        get() = !isInterface && Modifier.isFinal(modifiers)

    private fun loadClassByName(s: String): Class<*> {
        val clazz = Class.forName(s, false, javaClass.classLoader)
        if (!jClass.isAssignableFrom(clazz) || !Parcelable::class.java.isAssignableFrom(clazz)) {
            throw BadParcelableException("$s is not a subtype of ${jClass.name}")
        }
        return clazz
    }

    private fun marshal(parcelable: Parcelable): String {
        val parcel = Parcel.obtain()
        parcelable.writeToParcel(parcel, 0)
        val arr = parcel.marshall()
        parcel.recycle()
        return UrlCodec.encodeUrlBase64(arr)
    }

    private fun createParcel(bs: ByteArray): Parcel {
        return Parcel.obtain().apply {
            unmarshall(bs, 0, bs.size)
            // Rewinds to the start so that createFromParcel reads from the first byte that was
            // unmarshalled.
            setDataPosition(0)
        }
    }

    fun serializeParcelable(value: Parcelable): String {
        // The runtime class name, not jClass, is stored, so that a subtype can be restored when
        // jClass is not final.
        return "${value.javaClass.name}@${marshal(value)}"
    }
}
