package app.view.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import inflation.ViewInflater
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ReflectiveViewInflater : ViewInflater {
    companion object {
        private val CONTEXT_CONSTRUCTOR_SIGNATURE = arrayOf(Context::class.java)
        private val CONTEXT_ATTRIBUTE_CONSTRUCTOR_SIGNATURE = arrayOf(Context::class.java, AttributeSet::class.java)
    }

    /**
     * Creates view if its superclass is [View]
     *
     * @param name Class name of view to inflate
     *
     * @return New [View] from the specified class name,
     *         or null if the class or a matching constructor can't be found
     *         or the view can't be created.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View? {
        return try {
            // name must be a fully qualified class; asSubclass throws ClassCastException for
            // non-View classes, and that is rethrown below rather than mapped to null.
            val kclass = Class.forName(name).asSubclass(View::class.java)

            // The (Context, AttributeSet) constructor is tried first so XML attributes reach the
            // view; the Context-only fallback drops attrs.
            val (constructor, args) = try {
                kclass.getConstructor(*CONTEXT_ATTRIBUTE_CONSTRUCTOR_SIGNATURE) to arrayOf(context, attrs)
            } catch (e: NoSuchMethodException) {
                kclass.getConstructor(*CONTEXT_CONSTRUCTOR_SIGNATURE) to arrayOf(context as Any)
            }
            constructor.apply { isAccessible = true }.newInstance(*args)
        } catch (e: Exception) {
            // Only these reflection failures become null; any other exception propagates to the
            // caller.
            when (e) {
                is ClassNotFoundException,
                is NoSuchMethodException,
                is IllegalAccessException,
                is InstantiationException,
                is InvocationTargetException -> {
                    e.printStackTrace()
                    null
                }
                else -> throw e
            }
        }
    }
}
