/*
 * Manages a collapsing app bar header for an AppCompatActivity by binding the app bar, the
 * collapsing toolbar and the header container from the activity's layout. It then fills the header
 * with an image, a featured-items layout or any view. The Builder creates the instance, binds the
 * views and, in build(), registers an offset listener that records the app bar state. On each
 * state change the listener fades the toolbar title and navigation icon in or out, or reapplies a
 * stored color resource when color-on-scroll is on. The listener, the color and white-mode methods
 * and getTitleColor all share currentColor, themeColor, colorResource and appBarState, so a color
 * change made by one method shapes what the next fade draws.
 */
package com.garlator.artbasel.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import app.ext.getDimensionPixelSize
import app.ext.onSizeKnown
import app.article.FeaturedItem
import app.imageloader.ImageLoader
import app.imageloader.ImageRequest2
import app.placedetails.AppBarStateListener
import app.placedetails.AppBarStateListener.AppBarState
import artwork.details.MenuRefreshEvent
import com.garlator.artbasel.view.widget.AspectRatioImageView
import com.garlator.artbasel.view.widget.FeaturedTextLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mch.artbasel.R
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField
import localization.AccessibilityStrings

/**
 * The constructor is private, so only Builder creates instances, and each one is bound to a single
 * activity.
 */
class ToolbarHelper private constructor() {

    /**
     * Supplies the bound views and serves as the context for new views and as the lifecycle owner
     * for observers.
     */
    private var activity: AppCompatActivity? = null
    private var colorOnScroll: Boolean = false
    private var toolbar: Toolbar? = null
    /**
     * Holds the toolbar background captured when expanded mode starts, so that collapsed mode can
     * put it back.
     */
    private var savedBackground: Drawable? = null
    /**
     * Supplies the RGB that the title fade uses. build() sets it to the white color resource, and
     * the white-mode methods switch it between black and white.
     */
    private var themeColor: Int = 0
    /**
     * Holds the last color applied to the title. animateTitleColor checks its alpha to skip fades
     * that are already at their target.
     */
    private var currentColor: Int = 0
    private var headerImage: ImageView? = null
    /**
     * Stays null until the listener first fires. A null value takes the not-collapsed branch in
     * applyTitleColor and getTitleColor.
     */
    private var appBarState: AppBarState? = null
    /**
     * Remains 0 until applyColorResource runs, and the listener reapplies it when color-on-scroll
     * is enabled.
     */
    private var colorResource: Int = 0
    /**
     * True when the header container must be cleared and rebuilt with the image and gradient.
     * loadHeaderImage clears it, and showFeaturedItems and addHeaderView set it again because they
     * replace the container's content.
     */
    private var needsOverlay = true

    @BindView(R.id.appbar)
    @JvmField
    var mAppBarLayout: AppBarLayout? = null

    @BindView(R.id.collapsing_header)
    @JvmField
    var mCollapsingContentLayout: FrameLayout? = null

    @BindView(R.id.collapsing_toolbar)
    @JvmField
    var mCollapsingToolbarLayout: CollapsingToolbarLayout? = null


    class Builder(activity: AppCompatActivity?) {

        private val toolbarHelper = ToolbarHelper()

        init {
            toolbarHelper.activity = activity
            // Looks up the annotated views by id in the activity's content, so the layout must
            // contain these ids. The !! throws if the activity is null.
            ButterKnife.bind(toolbarHelper, activity!!)
        }

        fun build(): ToolbarHelper {
            // Disables the collapsing layout's own title so that only the toolbar title is faded.
            toolbarHelper.mCollapsingToolbarLayout?.isTitleEnabled = false

            toolbarHelper.themeColor = ResourcesCompat.getColor(toolbarHelper.activity!!.resources, R.color.MCH_White, null)

            toolbarHelper.mCollapsingToolbarLayout?.setExpandedTitleColor(Color.TRANSPARENT)

            toolbarHelper.mAppBarLayout?.let {
                val actionBarHeight = toolbarHelper.getActionBarHeight(toolbarHelper.activity)
                // Fade the title in when collapsed and out when expanded
                it.addOnOffsetChangedListener(object : AppBarStateListener(actionBarHeight) {
                    override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarState) {
                        toolbarHelper.appBarState = state
                        // Any state other than COLLAPSED takes one of the two later branches:
                        // color-on-scroll applies the stored resource at once, and otherwise the
                        // title fades out.
                        if (state == AppBarState.COLLAPSED) {
                            toolbarHelper.animateTitleColor(true)
                        } else if (toolbarHelper.colorOnScroll) {
                            val context = it.context
                            toolbarHelper.applyColorResource(context, toolbarHelper.colorResource)
                            // Notifies subscribers of the default EventBus that the toolbar colors
                            // changed.
                            EventBus.getDefault().post(MenuRefreshEvent())
                        } else {
                            toolbarHelper.animateTitleColor(false)
                        }
                    }
                })
            }
            return toolbarHelper
        }

        fun withColorOnScroll(colorOnScroll: Boolean): ToolbarHelper.Builder {
            toolbarHelper.colorOnScroll = colorOnScroll
            return this
        }

        fun withToolbar(toolbar: Toolbar?): Builder {
            toolbarHelper.toolbar = toolbar
            return this
        }
    }

    /**
     * Creates the header ImageView on the first call only and reuses it afterwards, so the margins
     * and the aspect choice passed to later calls are not applied.
     */
    private fun loadHeaderImage(negativePaddingForTabLayout: Int,
                                topMargin: Int,
                                fixedAspectRatio: Boolean,
                                imageRequestCreator: ImageRequest2?) {
        if (headerImage == null) {
            // fixedAspectRatio chooses between AspectRatioImageView and a plain ImageView.
            headerImage = if (fixedAspectRatio) AspectRatioImageView(activity) else ImageView(activity)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = negativePaddingForTabLayout
            params.topMargin = topMargin
            headerImage?.adjustViewBounds = true
            headerImage?.scaleType = ImageView.ScaleType.CENTER_CROP
            headerImage?.layoutParams = params
        }
        // Adds the image first and the gradient view second, because a FrameLayout draws later
        // children on top, which puts the gradient over the image.
        if (needsOverlay) {
            mCollapsingContentLayout?.removeAllViews()
            mCollapsingContentLayout?.addView(headerImage)

            // Gradient drawn on top of the header image
            val view = View(activity)
            val overlayParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            overlayParams.bottomMargin = negativePaddingForTabLayout
            view.background = ContextCompat.getDrawable(activity!!, R.drawable.content_image_overlay_gradient)
            view.layoutParams = overlayParams
            mCollapsingContentLayout?.addView(view)
            // Once the overlay is in place, later loads only swap the image and do not add the
            // views again.
            needsOverlay = false

            // The load waits until the view has been measured, then uses the measured width and
            // passes 0 as the height.
            if (imageRequestCreator != null){
                headerImage?.let { image ->
                    image.onSizeKnown { width, height ->
                        imageRequestCreator.resize(width!!, 0).into(headerImage)
                    }
                }
            }
        } else {
            if (imageRequestCreator != null){
                headerImage?.let { image ->
                    image.onSizeKnown { width, height ->
                        imageRequestCreator.resize(width!!, 0).into(headerImage)
                    }
                }
            }
        }
    }

    /**
     * Fades the title and navigation icon between transparent and themeColor. For show=true, from
     * is 0 and to is 1. If currentColor's alpha is already 255 the call returns at once, so
     * repeated COLLAPSED events do not restart the fade.
     */
    private fun animateTitleColor(show: Boolean) {
        val from = if (show) 0 else 1
        val to = 1 - from

        if (Color.alpha(currentColor) == (255 * to).toInt()) {
            return
        }

        // Runs for 300 ms. At value 0.5 each frame's alpha is (0.5*255).toInt() = 127, combined
        // with themeColor's red, green and blue.
        ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).setDuration(300).run {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                currentColor = Color.argb(
                        (value * 255).toInt(),
                        Color.red(themeColor),
                        Color.green(themeColor),
                        Color.blue(themeColor))
                toolbar?.setTitleTextColor(currentColor)
                toolbar?.navigationIcon?.setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP)
                // Posts on every frame, so subscribers can follow the fade as it happens.
                EventBus.getDefault().post(MenuRefreshEvent())
            }
            start()
        }
    }

    /**
     * Sets the title color with no animation, matching the current app bar state.
     */
    private fun applyTitleColor() {
        if (appBarState == AppBarState.COLLAPSED) {
            currentColor = themeColor
        } else {
            // Theme color with zero alpha while the header is expanded
            currentColor = themeColor and 0x00FFFFFF
            toolbar?.setTitleTextColor(currentColor)
        }
        toolbar?.setTitleTextColor(currentColor)
    }

    /**
     * Requires mCollapsingToolbarLayout to be bound with AppBarLayout params, or the cast fails.
     * SCROLL is always set, and pinning adds EXIT_UNTIL_COLLAPSED, which keeps the collapsed
     * toolbar on screen.
     */
    fun setPinned(pin: Boolean) {
        val params = mCollapsingToolbarLayout?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = (if (pin) AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else 0) or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        mCollapsingToolbarLayout?.layoutParams = params
    }

    /**
     * Sets the navigation button's description from the label that AccessibilityStrings returns
     * for the side-menu key.
     */
    fun setNavigationDescription() {
        var descriptionId = AccessibilityStrings.getLabelWithHint("sideMenuImageVoiceOverLabel", false)
        toolbar?.setNavigationContentDescription(descriptionId)
    }

    /**
     * The argument goes straight to setColorFilter as a color int and is not resolved as a
     * resource.
     */
    fun tintNavigationIcon(colorRes: Int) {
        toolbar?.navigationIcon?.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Resolves the resource and applies it to the title and icon. It records both the color and
     * the resource id so the listener can reapply them and getTitleColor can return them.
     */
    fun applyColorResource(context: Context, colorRes: Int) {
        toolbar?.setTitleTextColor(context.resources.getColor(colorRes))
        toolbar?.navigationIcon?.setColorFilter(context.resources.getColor(colorRes), PorterDuff.Mode.SRC_ATOP)
        currentColor = context.resources.getColor(colorRes)
        colorResource = colorRes
    }

    /**
     * true restores any saved background, hides the header and makes the status bar black. false
     * shows the header, hides or shows the title to match the state, and saves the background
     * before clearing it.
     */
    fun setCollapsedMode(collapse: Boolean) {
        if (collapse) {
            savedBackground?.let {
                toolbar?.background = it
            }
            mCollapsingContentLayout?.visibility = View.GONE
            activity?.window?.let {
                it.statusBarColor = ResourcesCompat.getColor(activity!!.resources, R.color.MCH_Black, null)
            }
        } else {
            mCollapsingContentLayout?.visibility = View.VISIBLE
            applyTitleColor()
            // Reads the background before setBackgroundColor replaces it, so that collapsed mode
            // can restore the original.
            savedBackground = toolbar?.background
            toolbar?.setBackgroundColor(Color.TRANSPARENT)
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * In white mode, LIGHTEN with white raises every channel of the toolbar background to white,
     * and the title and icon turn black. mutate() keeps the filter from reaching other users of
     * the same drawable state. When white mode is off, the title keeps currentColor.
     */
    fun applyWhiteMode(whiteMode: Boolean) {
        var titleColor = currentColor
        var iconColor = Color.WHITE
        if (whiteMode) {
            toolbar?.background?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.LIGHTEN)
            titleColor = Color.BLACK
            // Changing themeColor makes later title fades use black, and later fades in white once
            // white mode is off.
            themeColor = Color.BLACK
            iconColor = Color.BLACK
        } else {
            themeColor = Color.WHITE
            toolbar?.background?.mutate()?.clearColorFilter()
        }

        toolbar?.setTitleTextColor(titleColor)
        toolbar?.navigationIcon?.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Works the same as applyWhiteMode, and also tints the drawer toggle's arrow drawable with the
     * icon color.
     */
    fun applyWhiteModeWithDrawer(whiteMode: Boolean, drawerToggle: ActionBarDrawerToggle) {
        var titleColor = currentColor
        var iconColor = Color.WHITE
        if (whiteMode) {
            toolbar?.background?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.LIGHTEN)
            titleColor = Color.BLACK
            themeColor = Color.BLACK
            iconColor = Color.BLACK

        } else {
            themeColor = Color.WHITE
            toolbar?.background?.mutate()?.clearColorFilter()
        }

        val drawerToggleDrawable: DrawerArrowDrawable = drawerToggle.drawerArrowDrawable
        drawerToggleDrawable.setColor(iconColor)

        toolbar?.setTitleTextColor(titleColor)
        toolbar?.navigationIcon?.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * When tabs are shown, the bottom margin is set to the tab height so the toolbar sits above
     * them. In every other case it is 0.
     */
    fun setTabsVisible(isTabsVisible: Boolean) {
        val params = toolbar?.layoutParams as CollapsingToolbarLayout.LayoutParams
        if (isTabsVisible) {

            if (activity != null)
                params.bottomMargin = activity!!.getDimensionPixelSize(R.dimen.tabsview_height)
            else
                params.bottomMargin = 0

        } else {
            params.bottomMargin = 0
        }
        toolbar?.layoutParams = params
    }

    /**
     * With no flags, the collapsing toolbar no longer scrolls with the content.
     */
    fun disableScrollFlags() {
        val params = mCollapsingToolbarLayout?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
        mCollapsingToolbarLayout?.layoutParams = params
    }

    /**
     * Sets the same flags as setPinned(true).
     */
    fun enableScrollAndExit() {
        val params = mCollapsingToolbarLayout?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        mCollapsingToolbarLayout?.layoutParams = params
    }

    fun expandAppBar() {
        mAppBarLayout?.setExpanded(true)
    }

    /**
     * When the bar is collapsed, returns the live color. Otherwise it resolves colorResource,
     * which needs an earlier applyColorResource call and a bound mAppBarLayout.
     */
    fun getTitleColor(): Int {
        return if (appBarState == AppBarState.COLLAPSED) {
            currentColor
        } else {
            mAppBarLayout!!.resources.getColor(colorResource)
        }

    }

    /**
     * Reads actionBarSize from the theme. It returns 0 when the context is null and -1 when the
     * attribute is missing, and it recycles the TypedArray after reading.
     */
    fun getActionBarHeight(context: Context?): Int {
        val attrs = intArrayOf(R.attr.actionBarSize)
        var actionBarHeight = 0
        val typedArray = context?.obtainStyledAttributes(attrs)
        if (typedArray != null) {
            actionBarHeight = typedArray.getDimensionPixelSize(0, -1)
            typedArray.recycle()
        }
        return actionBarHeight
    }

    /**
     * Replaces the header content with a FeaturedTextLayout and observes clickedPosition with the
     * activity as the lifecycle owner. A null observer throws at the !!.
     */
    fun showFeaturedItems(featuredItems: List<FeaturedItem>, featuredInLabel: String?, clickedPositionObserver: Observer<Any?>?) {
        mCollapsingContentLayout?.removeAllViews()

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val featuredLayout = FeaturedTextLayout(activity!!)
        if (featuredInLabel != null) {
            featuredLayout.descriptionFormat = featuredInLabel
        }
        featuredLayout.layoutParams = params
        mCollapsingContentLayout?.addView(featuredLayout)
        featuredLayout.setFeaturedContent(featuredItems)

        featuredLayout.clickedPosition.observe(activity!!, clickedPositionObserver!!)

        // The image view was removed from the container, so the next image load must rebuild the
        // container with its overlay.
        needsOverlay = true
    }

    fun showImageResource(@DrawableRes imageDrawable: Int,
                          negativePaddingForTabLayout: Int,
                          topMargin: Int,
                          fixedAspectRatio: Boolean,
                          @DrawableRes placeholder: Int
    ) {
        // Builds the request from a drawable resource with a placeholder and hands it over to load
        // once the size is known.
        loadHeaderImage(negativePaddingForTabLayout, topMargin, fixedAspectRatio, ImageLoader(activity).loadResource(imageDrawable).autoQuality().placeholderRes(placeholder))
    }

    /**
     * Passes no request, so the bitmap is set directly. The zero margins and fixed aspect ratio
     * apply only if the view is created here.
     */
    fun showImageBitmap(bitmap: Bitmap?) {
        loadHeaderImage(0, 0, true, null)
        headerImage?.setImageBitmap(bitmap)
    }

    fun showImageUrl(url: String?,
                     negativePaddingForTabLayout: Int,
                     topMargin: Int,
                     fixedAspectRatio: Boolean,
                     @DrawableRes placeholder: Int
    ) {
        loadHeaderImage(negativePaddingForTabLayout, topMargin, fixedAspectRatio, ImageLoader(activity).loadUrl(url).autoQuality().placeholderRes(placeholder))
    }

    /**
     * Uses a top margin of 0 and 0 as the placeholder resource.
     */
    fun showImageUrlWithDefaults(url: String?,
                               negativePaddingForTabLayout: Int = 0,
                               fixedAspectRatio: Boolean = false
    ) = showImageUrl(url, negativePaddingForTabLayout, 0, fixedAspectRatio, 0)

    /**
     * Clears the container and adds the given view. When isHeightMatchToDevice is set, the height
     * is the display's heightPixels, or 0 if the container is not bound.
     */
    fun addHeaderView(view: View,
                      negativePaddingForTabLayout: Int = 0,
                      isHeightMatchToDevice: Boolean = false) {
        mCollapsingContentLayout?.removeAllViews()
        needsOverlay = true
        var heightToSet = FrameLayout.LayoutParams.WRAP_CONTENT

        if (isHeightMatchToDevice) {
            val metrics: DisplayMetrics? = mCollapsingContentLayout?.resources?.displayMetrics
            heightToSet = metrics?.heightPixels ?: 0
        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightToSet)
        params.bottomMargin = negativePaddingForTabLayout
        params.topMargin = 0
        view.layoutParams = params
        mCollapsingContentLayout?.addView(view)
    }

    /**
     * Delegates to addHeaderView with a bottom margin of 0.
     */
    fun addFullHeightView(view: View, isHeightMatchToDevice: Boolean) {
        addHeaderView(view, 0, isHeightMatchToDevice)
    }

    companion object {

        /**
         * The flags let content lay out behind the system bars while insets stay stable. It is
         * static, so it works without a helper instance.
         */
        fun setImmersiveMode(activity: Activity) {
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }
}
