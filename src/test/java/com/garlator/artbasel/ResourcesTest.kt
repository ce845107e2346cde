package com.garlator.artbasel

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.widgets.TypefaceCache
import com.mch.artbasel.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's resources as the code uses them: theme, menus, fonts and the art decoded as bitmaps.
 * A plain Application: the manifest's theme and the packed resources apply without the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun themeTakesTheActivityToolbarAndItsSearchMenu() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val toolbar = Toolbar(activity)
        activity.setContentView(toolbar)
        // Throws while the theme supplies a window action bar, as BaseToolbarActivity does this.
        activity.setSupportActionBar(toolbar)
        toolbar.inflateMenu(R.menu.menu_catalog_search)
        assertTrue(toolbar.menu.findItem(R.id.action_search).actionView is SearchView)
    }

    @Test
    fun fontsLoadFromAssetsAndMarkersAreBitmaps() {
        val resources = Robolectric.buildActivity(AppCompatActivity::class.java).get().resources
        assertNotNull(TypefaceCache.getRegularTypeface(resources))
        assertNotNull(TypefaceCache.getTitleTypeface(resources))
        // IndoorMap casts this one to BitmapDrawable; map markers go through BitmapDescriptorFactory.
        for (id in intArrayOf(R.drawable.ic_detail_favorite_full, R.drawable.ic_event_map_pin)) {
            assertTrue(resources.getDrawable(id, null) is BitmapDrawable)
        }
    }
}
