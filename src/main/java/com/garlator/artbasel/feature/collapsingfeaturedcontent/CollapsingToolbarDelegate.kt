/*
 * Resizes an app bar and fades a black scrim strip in it as the bar collapses and expands.
 * applyContentOffset must run first: it pulls the content up by a negative margin, adds the scrim
 * view and starts the collapse. Height changes wait until the app bar has been laid out, through a
 * one-shot layout listener. When a ToolbarHelper is given, a state listener sets the collapsed
 * flag and animates the scrim alpha. onOffsetChanged maps the app bar's vertical offset to
 * EXPANDED, COLLAPSED or IDLE and tells the callback only when that state changes.
 */
package com.garlator.artbasel.feature.collapsingfeaturedcontent

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import app.placedetails.AppBarStateListener
import app.placedetails.AppBarStateListener.AppBarState
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.util.ToolbarHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mch.artbasel.R
import app.ext.getColorCompat
import app.ext.getDimensionPixelSize
import app.ext.show
import kotlin.math.abs

class CollapsingToolbarDelegate(
    private val context: Activity,
    private val toolbarHelper: ToolbarHelper?
) :
    AppBarLayout.OnOffsetChangedListener {

    /**
     * These views are bound from the activity in init, so reading them before construction
     * finishes throws an uninitialized-property error.
     */
    @BindView(R.id.appbar) lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.collapsing_toolbar) lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.layout_toolbar_collapsing_content) lateinit var collapsingToolbarContent: ViewGroup
    @BindView(R.id.content) lateinit var contentLayout: FrameLayout

    /**
     * Created lazily by addScrimView and then reused; its tag of 1 marks it as already added.
     */
    private var scrimView: View? = null
    private var collapsed: Boolean = false
    private val scrimColor: Int = context.getColorCompat(R.color.MCH_Black)
    /**
     * Last alpha applied to the scrim, from 0 to 255; animateScrim compares against it to skip
     * needless animations.
     */
    private var scrimAlpha = 0

    private var stateChangeCallback: CollapsingToolbarCallbacks? = null

    val tabsHeight = context.getDimensionPixelSize(R.dimen.tabsview_height)

    /**
     * Updated on every offset change but used only to suppress repeated callbacks.
     */
    private var currentState = ToolbarState.IDLE

    init {
        ButterKnife.bind(this, context)
    }

    private fun addScrimView() {
        // The tag check stops a second applyContentOffset call from adding a second scrim view and
        // a second state listener.
        if (scrimView == null || scrimView?.tag == null || scrimView?.tag == 0) {
            val scrimViewParams = AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                tabsHeight
            )
            scrimViewParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL


            scrimView = View(context).apply { layoutParams = scrimViewParams }
            scrimView?.id = R.id.city_detail_helperview
            scrimView?.tag = 1

            appBarLayout.addView(scrimView)
            // Without a ToolbarHelper no state listener is registered, so collapsed stays false
            // and the scrim never animates.
            toolbarHelper?.let { helper ->
                appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener(helper.getActionBarHeight(context)) {
                    override fun onStateChanged(
                        appBarLayout: AppBarLayout?,
                        state: AppBarState
                    ) {
                        if (state == AppBarState.COLLAPSED) {
                            collapsed = true
                            animateScrim()
                        } else {
                            collapsed = false
                            animateScrim()
                        }
                    }
                })

            }
        }

    }

    /**
     * Adds tabsHeight to the current heights, so each call grows them again, for example 400 plus
     * 48 gives 448 and a second call gives 496.
     */
    private fun expandToolbar() {
        var params = appBarLayout.layoutParams
        params.height = appBarLayout.height + tabsHeight
        appBarLayout.layoutParams = params

        params = collapsingToolbarLayout.layoutParams
        params.height = collapsingToolbarLayout.height + tabsHeight
        collapsingToolbarLayout.layoutParams = params

        collapsingToolbarContent.show()
    }

    /**
     * Returns both layouts to WRAP_CONTENT instead of subtracting tabsHeight, so it undoes any
     * number of expand calls.
     */
    private fun collapseToolbar() {
        var params = appBarLayout.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        appBarLayout.layoutParams = params

        params = collapsingToolbarLayout.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        collapsingToolbarLayout.layoutParams = params
    }

    private fun animateScrim() {
        val targetScrimAlpha: Float
        targetScrimAlpha = if (collapsed) {
            1f
        } else {
            0f
        }
        // Skips the animation when the scrim is already at the target, that is 255 when collapsed
        // or 0 when expanded.
        if (scrimAlpha != (targetScrimAlpha * 255).toInt()) {
            // Starts from the opposite end, not from scrimAlpha. When collapsing, the animation
            // runs from 0 to 1 even if an earlier fade stopped halfway.
            val startAlpha = (1 - targetScrimAlpha)
            ValueAnimator.ofFloat(startAlpha, targetScrimAlpha).apply {
                this.duration = collapsingToolbarLayout.scrimAnimationDuration
                this.interpolator = FastOutLinearInInterpolator()
                addUpdateListener { valueAnimator -> onScrimAnimationUpdate(valueAnimator) }
                start()
            }
        }
    }

    /**
     * Turns the animated value from 0 to 1 into an alpha, so 0.5 gives 127. It keeps the RGB of
     * MCH_Black.
     */
    private fun onScrimAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedValue as Float
        scrimAlpha = (255 * fraction).toInt()
        scrimView?.setBackgroundColor(
            Color.argb(
                scrimAlpha,
                Color.red(scrimColor),
                Color.green(scrimColor),
                Color.blue(scrimColor)
            )
        )
    }

    /**
     * A height of 0 means the app bar is not laid out yet. The resize is then deferred to the
     * first layout that gives it a positive height.
     */
    fun setExpanded(expand: Boolean) {
        if (appBarLayout.height > 0) {
            if (expand) {
                expandToolbar()
            } else {
                collapseToolbar()
            }
        } else {
            appBarLayout.addOnLayoutChangeListener(LayoutChangeListener(expand, this))
        }
    }

    /**
     * With a total scroll range of 300, an offset of 0 gives EXPANDED, -300 gives COLLAPSED and
     * -150 gives IDLE. The elvis binds tighter than >=, so a null app bar compares against 0, and
     * any nonzero offset then counts as COLLAPSED.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        Log.i("verticalOffset", verticalOffset.toString())
        when {
            verticalOffset == 0 -> {
                if (currentState != ToolbarState.EXPANDED) {
                    stateChangeCallback?.setStateListener(ToolbarState.EXPANDED)
                }
                currentState = ToolbarState.EXPANDED
            }
            abs(verticalOffset) >= appBarLayout?.totalScrollRange ?: 0 -> {
                if (currentState != ToolbarState.COLLAPSED) {
                    stateChangeCallback?.setStateListener(ToolbarState.COLLAPSED)
                }
                currentState = ToolbarState.COLLAPSED
            }
            else -> {
                if (currentState != ToolbarState.IDLE) {
                    stateChangeCallback?.setStateListener(ToolbarState.IDLE)
                }
                currentState = ToolbarState.IDLE
            }
        }
    }

    /**
     * Follows the AppBarStateListener result, not currentState from onOffsetChanged.
     */
    val isCollapsed get() = collapsed


    fun applyContentOffset() {
        val params = contentLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = context.getDimensionPixelSize(R.dimen.tabsview_height_negative)
        contentLayout.layoutParams = params
        addScrimView()
        setExpanded(false)
    }

    /**
     * Restores only the margin; the scrim view and the app bar heights stay as they are.
     */
    fun resetContentOffset() {
        val params = contentLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = 0
        contentLayout.layoutParams = params
    }

    fun setStateChangeCallback(stateChangeCallback: CollapsingToolbarCallbacks) {
        this.stateChangeCallback = stateChangeCallback
    }

    fun showScrimView() {
        scrimView?.show()
    }

    enum class ToolbarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * One-shot listener that runs the deferred expand or collapse once the view's height becomes
     * positive.
     */
    private class LayoutChangeListener(
        private val expand: Boolean,
        private val delegate: CollapsingToolbarDelegate
    ) :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (bottom - top > 0) {
                if (expand) {
                    delegate.expandToolbar()
                } else {
                    delegate.collapseToolbar()
                }
                // Removing itself after the first positive layout stops later layouts from growing
                // the toolbar again.
                delegate.appBarLayout.removeOnLayoutChangeListener(this)
            }
        }

    }
}
