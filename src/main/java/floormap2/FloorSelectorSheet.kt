/*
 * Controls the floor-map bottom sheet and its strip of floor tabs. init configures the sheet to
 * start hidden, hideable and without a collapsed stop. It also registers a callback that calls
 * onClearSelectedBooth each time the sheet reaches the hidden state. FloorTabs forwards tab
 * selections to onSelectItem, except one selection made through selectTab, which it suppresses.
 * Setting items appends tabs through ItemsProperty.
 */
package floormap2

import android.view.View
import app.binding.FloorMapBinding
import app.ext.hide
import app.ext.show
import app.widgets.DelayedRunner
import app.widgets.FontHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FloorSelectorSheet(
    private val rootBinding: FloorMapBinding,
    onClearSelectedBooth: () -> Unit,
    onSelectItem: (Int) -> Unit
) {
    /**
     * The initial empty list fires no change callback; each later assignment appends tabs for the
     * whole new list, even when it repeats the old one.
     */
    var items: List<String> by ItemsProperty(emptyList(), this)

    val floorTabs: FloorTabs
    private val sheetBehavior: BottomSheetBehavior<View>

    init {
        // Bottom sheet
        sheetBehavior = BottomSheetBehavior.from<View>(rootBinding.quickMenuContainer).apply {
            // skipCollapsed makes a sheet dragged down from expanded go straight to hidden.
            configureBehavior(this)

            setBottomSheetCallback(SheetStateCallback(onClearSelectedBooth))
        }

        // Tabs
        floorTabs = FloorTabs(rootBinding.floorSelector, onSelectItem)
    }

    // Adds one tab per floor name to the existing tabs
    private fun addTabs(floorNames: List<String>) {
        // Existing tabs are kept, so assigning two names and then three gives five tabs.
        floorNames.forEach { floor ->
            val tab = rootBinding.floorSelector.newTab()
            // Each tab gets its own styled TextView as a custom view, so the tab text uses
            // ArtBaselTextStyle_Selectable.
            val view = FontHelper.createDefaultTextView(
                rootBinding.root.context,
                R.style.ArtBaselTextStyle_Selectable
            )
            view.text = floor
            tab.customView = view
            rootBinding.floorSelector.addTab(tab)
        }
    }

    private fun configureBehavior(behavior: BottomSheetBehavior<View>): BottomSheetBehavior<View> {
        behavior.apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        return behavior
    }

    fun setExpanded(expanded: Boolean) {
        // Hiding reaches onClearSelectedBooth through SheetStateCallback once the sheet settles in
        // the hidden state.
        sheetBehavior.state = when (expanded) {
            true -> BottomSheetBehavior.STATE_EXPANDED
            false -> BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun setTabsVisible(visible: Boolean) {
        when (visible) {
            true -> rootBinding.floorSelector.show()
            false -> rootBinding.floorSelector.hide()
        }
    }

    inner class FloorTabs(
        private val tabLayout: TabLayout,
        onSelect: (Position: Int) -> Unit
    ) {
        private val selectionListener = TabSelectionListener(onSelect)

        init {
            tabLayout.addOnTabSelectedListener(selectionListener)
        }

        /**
         * Selection is deferred through DelayedRunner, and the returned Disposable comes from it.
         * onComplete runs even when no tab exists at the position.
         */
        fun selectTab(
            position: Int,
            onComplete: (() -> Unit)? = null
        ): Disposable {
            return DelayedRunner.runDelayed(100, {
                tabLayout.getTabAt(position)?.let { tab ->
                    selectionListener.setSuppressed(true)
                    tab.select()
                }
                onComplete?.invoke()
            })
        }

        private inner class TabSelectionListener(
            private val onSelect: (Position: Int) -> Unit
        ) : TabLayout.OnTabSelectedListener {
            /**
             * Consumed by the next selected or reselected event, whichever comes first; selecting
             * the tab that is already current fires the reselected event, so the flag is cleared
             * in both cases.
             */
            private var suppressNext = false

            fun setSuppressed(suppressed: Boolean) {
                suppressNext = suppressed
            }

            /**
             * Tapping the current floor again still notifies onSelect, unless the event is
             * suppressed.
             */
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (!suppressNext) {
                        onSelect(tab.position)
                    }
                    suppressNext = false
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (!suppressNext) {
                        onSelect(tab.position)
                    }
                    suppressNext = false
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        }
    }

    private class SheetStateCallback(
        private val onHidden: () -> Unit
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Other states are ignored, so only hiding clears the selected booth.
                BottomSheetBehavior.STATE_HIDDEN -> onHidden()
            }
        }
    }

    private class ItemsProperty(
            initialValue: List<String>,
            private val owner: FloorSelectorSheet
    ) : ObservableProperty<List<String>>(initialValue) {
        override fun afterChange(
                property: KProperty<*>,
                oldValue: List<String>,
                newValue: List<String>
        ) {
            // Runs after every assignment, with no check for an unchanged list.
            owner.addTabs(newValue)
        }
    }
}
