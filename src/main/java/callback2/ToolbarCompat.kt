package callback2

import android.content.Context
import android.util.AttributeSet

/**
 * Compatibility utilities for working with Toolbar and other optional dependencies.
 */
object ToolbarCompat {
    
    /**
     * Checks if a specific class is available on the classpath.
     */
    private fun classExists(className: String): Boolean =
        runCatching { Class.forName(className) }.isSuccess

    /**
     * Retrieves a resource ID from a styled attribute.
     */
    fun getResourceIdFromAttr(context: Context, attrs: AttributeSet, attr: Int): Int {
        val value = context.obtainStyledAttributes(attrs, intArrayOf(attr))
        // Falls back to 0 when the attribute is unset or holds no resource reference. The array is
        // recycled right after this read and can't be used again.
        val attrValue = value.getResourceId(0,0)
        value.recycle()
        return attrValue
    }

    // Lazy evaluation for thread safety and single initialization
    private val toolbarAvailable by lazy { 
        // Class.forName runs once per process. A missing class is caught and cached as false.
        classExists("androidx.appcompat.widget.Toolbar") 
    }
    
    /**
     * Checks if the Toolbar class is available on the classpath.
     * 
     * @return true if androidx.appcompat.widget.Toolbar is available, false otherwise
     */
    val isToolbarAvailable: Boolean
        get() = toolbarAvailable
}
