package com.garlator.artbasel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.binding.CitiesBinding
import com.mch.artbasel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Each binding class in the build inflates its layout, which holds every view that it looks up. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.classLoader!!.getResource("app/binding")!!.toURI())
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in dir.list()!!.filter { it.endsWith(".class") && '$' !in it }.sorted()) {
            val cls = Class.forName("app.binding." + name.removeSuffix(".class"))
            val inflate = cls.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
            val parent = FrameLayout(context)
            val call = inflate.firstOrNull { it.parameterCount == 3 }?.let { it to arrayOf<Any?>(inflater, parent, false) }
                ?: inflate.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
                    ?.let { it to arrayOf<Any?>(inflater, parent) }
                ?: inflate.firstOrNull { it.parameterCount == 1 }?.let { it to arrayOf<Any?>(inflater) }
                ?: continue
            try {
                val binding = call.first.invoke(null, *call.second)
                val root = (binding as? ViewBinding)?.root ?: (binding as ViewDataBinding).root
                assertTrue(cls.simpleName, root != null)
                inflated++
            } catch (e: InvocationTargetException) {
                failures += "${cls.simpleName}: ${e.cause}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("inflated $inflated", inflated > 100)
    }

    @Test
    fun dataBindingUtilReachesTheAppMapper() {
        // DataBindingUtil -> androidx.databinding.DataBinderMapperImpl -> the app's mapper, which
        // picks the binding class by the root's layout tag.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.fragment_new_global_guide, null, false
        )
        assertEquals(CitiesBinding::class.java, binding.javaClass)
        assertEquals(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }
}
