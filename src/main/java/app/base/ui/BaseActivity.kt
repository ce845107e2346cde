/*
 * Base for activities that can host a collapsing toolbar that shows an image or a strip of
 * featured events. Subclasses opt in through shouldUseToolbar(): onCreate then turns on immersive
 * mode, and onPostCreate finds R.id.toolbar and builds the ToolbarHelper. Every display call goes
 * through that helper with safe calls. Before onPostCreate, or when the subclass opts out, those
 * calls log a stack trace and change nothing.
 */
package app.base.ui

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.base.BaseToolbarActivity
import app.labels2.LabelsViewModel
import app.rooms.ContentViewModel
import app.widgets.AndroidUtils
import app.widgets.TypefaceCache
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.util.ToolbarHelper
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity : BaseToolbarActivity(), ImageUrlHelper, ToolbarHost {
    val mainViewModel by viewModel<LabelsViewModel>()
    private val contentViewModel by viewModel<ContentViewModel>()
    var toolbarHelper: ToolbarHelper? = null
        private set

    // Reports misuse of the toolbar without interrupting the caller.
    private fun checkToolbarAvailable() {
        try {
            // toolbarHelper stays null until onPostCreate, so a call made earlier is reported here
            // too; the exception is caught at once, and the caller goes on to null-safe calls that
            // do nothing.
            if (!shouldUseToolbar() || toolbarHelper == null) {
                throw IllegalStateException("You are trying to use the toolbar while shouldUseToolbar() was false, You should true in order to use this feature")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showToolbarImage(image: Bitmap) {
        checkToolbarAvailable()
        toolbarHelper?.setCollapsedMode(false)
        toolbarHelper?.showImageBitmap(image)
    }

    override fun dismissSnackbar() {
        super.dismissSnackbar()

        // The refresh is skipped while the activity is finishing or destroyed, so a snackbar
        // dismissed during teardown starts no view-model work.
        if (!isFinishing && !isDestroyed) {
            contentViewModel.refreshAgentKey()
        }
    }

    protected abstract fun shouldUseToolbar(): Boolean

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        if (shouldUseToolbar()) {
            ToolbarHelper.setImmersiveMode(this)
        }
    }

    override fun onPostCreate(savedState: Bundle?) {
        super.onPostCreate(savedState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Two separate switches: the action bar depends on isToolbarEnabled(), while the helper
        // depends on shouldUseToolbar(), so either can be on without the other.
        if (isToolbarEnabled()) {
            setSupportActionBar(toolbar)
        }
        if (shouldUseToolbar()) {
            toolbarHelper = ToolbarHelper.Builder(this)
                    .withToolbar(toolbar)
                    .build()
        }
    }

    override fun setTitle(title: CharSequence?) {
        // A null title is ignored and the current title stays; other titles get the regular
        // typeface span before they are set.
        title?.let { super.setTitle(CalligraphyUtils.applyTypefaceSpan(it, TypefaceCache.getRegularTypeface(resources))) }

    }

    override fun showImage(url: String) {
        checkToolbarAvailable()
        // A blank URL collapses the toolbar instead of loading an image, so an empty header is
        // never shown expanded.
        if (AndroidUtils.instance.isBlank(url)) {
            toolbarHelper?.setCollapsedMode(true)
        } else {
            toolbarHelper?.setCollapsedMode(false)
            toolbarHelper?.showImageUrlWithDefaults(url)
        }
    }

    override fun showFeaturedEvents(events: List<JEvent>) {
        checkToolbarAvailable()
        if (events.isEmpty()) {
            toolbarHelper?.setCollapsedMode(true)
        } else {
            toolbarHelper?.setCollapsedMode(false)
            // The observer receives the index of the tapped item and opens that entry of this same
            // list; null emissions are ignored.
            toolbarHelper?.showFeaturedItems(events, mainViewModel.labelsRepository.getLabel("appFeaturedInLabel"),
                    Observer { if (it != null) startActivity(EventDetailsIntent(this, events[it as Int])) })
        }
    }

    /** The events of a list page hosted here are shown in the toolbar's featured strip. */
    override fun setEvents(events: MutableList<JEvent>) = showFeaturedEvents(events)
}
