package com.garlator.artbasel

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.CitiesBinding
import com.mch.artbasel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data binding layouts go through DataBindingUtil to the app's mapper and its binding classes. */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    @Test
    fun mapperPicksTheBindingByTheRootTag() {
        val mapper = DataBinderMapperImpl()
        assertEquals(R.layout.fragment_new_global_guide, mapper.getLayoutId("layout/fragment_new_global_guide_0"))
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(LayoutsInflateTest.themed()), R.layout.fragment_new_global_guide, null, false
        )
        assertEquals(CitiesBinding::class.java, binding.javaClass)
        assertEquals(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test
    fun everyDataBindingInflatesItsLayout() {
        val failures = LayoutsInflateTest.inflateAll(dataBinding = true)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** The app starts Koin, whose labels the custom views read; each test's app starts it again. */
    @org.junit.After
    fun stopApp() = StartExample.resetApp()
}
