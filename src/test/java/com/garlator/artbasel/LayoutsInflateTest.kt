package com.garlator.artbasel

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Each view binding in the build inflates its layout, which holds every view that it looks up. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyViewBindingInflatesItsLayout() {
        val failures = inflateAll(dataBinding = false)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** The app starts Koin, whose labels the custom views read; each test's app starts it again. */
    @org.junit.After
    fun stopApp() = StartExample.resetApp()

    companion object {
        fun themed(): Context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )

        /** Calls the static inflate of each app.binding view (or data) binding; returns the failures. */
        fun inflateAll(dataBinding: Boolean): List<String> {
            val context = themed()
            val inflater = LayoutInflater.from(context)
            val dir = File(LayoutsInflateTest::class.java.classLoader!!.getResource("app/binding")!!.toURI())
            val failures = mutableListOf<String>()
            var inflated = 0
            for (name in dir.list()!!.filter { it.endsWith(".class") && '$' !in it }.sorted()) {
                val cls = Class.forName("app.binding." + name.removeSuffix(".class"))
                // ViewDataBinding implements ViewBinding too; a view binding holding a data binding
                // goes through DataBindingUtil as well.
                val usesDataBinding = (listOf(cls) + cls.declaredFields.map { it.type })
                    .any { ViewDataBinding::class.java.isAssignableFrom(it) }
                if (!ViewBinding::class.java.isAssignableFrom(cls) || usesDataBinding != dataBinding) continue
                val inflate = cls.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
                val parent = FrameLayout(context)
                val call = inflate.firstOrNull { it.parameterCount == 3 }?.let { it to arrayOf<Any?>(inflater, parent, false) }
                    ?: inflate.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
                        ?.let { it to arrayOf<Any?>(inflater, parent) }
                    ?: inflate.firstOrNull { it.parameterCount == 1 }?.let { it to arrayOf<Any?>(inflater) }
                    ?: continue
                try {
                    assertTrue(cls.isInstance(call.first.invoke(null, *call.second)))
                    inflated++
                } catch (e: InvocationTargetException) {
                    failures += "${cls.simpleName}: ${e.cause}"
                }
            }
            assertTrue("only $inflated inflated", inflated > 20)
            return failures
        }
    }
}
