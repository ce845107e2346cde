/*
 * Drives the floor selector of the map: a row of floor tabs and a bottom sheet that holds the
 * quick-menu container. Assigning `items` adds one custom text tab per name. Taps on a tab are
 * reported through `onSelectItem`. `TabBridge.selectTab` selects a tab in code after a short
 * delay, and a flag in its listener stops that selection from being reported back. The sheet only
 * moves between hidden and expanded. Whenever it reaches the hidden state, `onClearSelectedBooth`
 * is called.
 */
package com.garlator.artbasel.feature.floormap.map

import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.util.DelayUtil
import com.garlator.artbasel.util.TextViewFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class FloorTab(root: View, onClearSelectedBooth: () -> Unit, onSelectItem: (index: Int) -> Unit) {
    @BindView(R.id.layout_quick_menu_fragment_container) lateinit var container: FrameLayout

    @BindView(R.id.tablayout_floor_selector) lateinit var layout: TabLayout

    private val sheetBehavior: BottomSheetBehavior<FrameLayout>

    val tabSelector: TabBridge

    /**
     * Each assignment runs `afterChange`, which adds one tab per name. It does not remove tabs
     * already in the layout. The empty initial value adds nothing.
     */
    var items: List<String> by ItemsObservable(emptyList(), this)

    init {
        // This must run first, because `sheetBehavior` and `TabBridge` below both read the bound
        // views.
        ButterKnife.bind(this, root)

        sheetBehavior = BottomSheetBehavior.from(container)
            .configureHidden()
            .apply {
                // Registered after `configureHidden`. The initial hidden state is therefore set
                // before this callback exists and does not clear a booth.
                setBottomSheetCallback(SheetStateCallback(onClearSelectedBooth))
            }

        tabSelector = TabBridge(layout, onSelectItem)
    }

    fun setSheetExpanded(isExpanded: Boolean) =
        sheetBehavior.setState(if (isExpanded) STATE_EXPANDED else STATE_HIDDEN)

    fun setTabsVisible(isVisible: Boolean) {
        if (isVisible) layout.show() else layout.hide()
    }

    private fun addTabs(items: List<String>) {
        items.forEach { name ->
            layout.newTab().run {
                val textView = TextViewFactory.create(layout.context, R.style.ArtBaselTextStyle_Selectable).apply {
                    text = name
                }
                customView = textView
                layout.addTab(this)
            }
        }
    }

    /**
     * Hideable with `skipCollapsed` leaves the sheet with just two stops, hidden and expanded, and
     * it starts hidden.
     */
    private fun <V : View?> BottomSheetBehavior<V>.configureHidden() =
        apply {
            isHideable = true
            skipCollapsed = true
            state = STATE_HIDDEN
        }

    private class ItemsObservable(initialValue: List<String>, private val tab: FloorTab) : ObservableProperty<List<String>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<String>, newValue: List<String>) = newValue.let { tab.addTabs(it) }
    }

    private class SheetStateCallback(private val onClearSelectedBooth: () -> Unit) : BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Any route to hidden clears the selected booth, whether it is a user swipe or
                // `setSheetExpanded(false)`.
                STATE_HIDDEN -> onClearSelectedBooth()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    inner class TabBridge(private val tabLayout: TabLayout, onSelect: (index: Int) -> Unit) {
        private val listener = TabSelectedListener(onSelect)

        init {
            tabLayout.addOnTabSelectedListener(listener)
        }

        /**
         * Waits `ELEVATION_DELAY` (100 ms) before selecting. Disposing the returned handle can
         * cancel the pending selection. For an index with no tab, `getTabAt` yields null, so
         * nothing is selected, but `onDone` still runs.
         */
        fun selectTab(index: Int, onDone: (() -> Unit)? = null): Disposable =
            DelayUtil.delay(ELEVATION_DELAY) {
                tabLayout.getTabAt(index)?.let { tab ->
                    listener.isSuppressed = true
                    tab.select()
                }
                onDone?.invoke()
            }

        private class TabSelectedListener(private val onSelect: (index: Int) -> Unit) : OnTabSelectedListener {
            // Set while a tab is selected programmatically, so that the selection is not reported back
            var isSuppressed: Boolean = false

            override fun onTabReselected(tab: Tab?) {
                tab?.apply {
                    // Reselection is reported too, so tapping the current floor sends its index
                    // again.
                    if (!isSuppressed) onSelect(position)
                    isSuppressed = false
                }
            }

            override fun onTabUnselected(tab: Tab?) {
            }

            override fun onTabSelected(tab: Tab?) {
                tab?.apply {
                    if (!isSuppressed) onSelect(position)
                    // Cleared after every event, so a suppression covers only one callback.
                    isSuppressed = false
                }
            }
        }
    }

    companion object {
        const val ELEVATION_DELAY = 100L
    }
}
