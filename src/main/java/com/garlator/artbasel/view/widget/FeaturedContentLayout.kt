/*
 * Shows a list of featured items as a swipeable image pager, with a fading title and description
 * for the current page and a page indicator, inside a constraint layout. The init block builds the
 * child views in a fixed order and asks subclasses for their styles and layout params, then wires
 * the adapter and page listener. Items given to setFeaturedContent wait until the pager has a
 * width, then are posted into the adapter. The adapter's data-set observer and the page listener
 * both update the texts from the adapter's item list. When auto scrolling is on, a delayed action
 * advances pages and is cancelled when the owning lifecycle is destroyed.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.database.DataSetObserver
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.article.FeaturedItem
import com.mch.artbasel.R
import com.viewpagerindicator.CirclePageIndicator
import app.imageloader.ImageLoader
import app.widgets.FontHelper

/**
 * View with TextViews displaying main information for a list of FeaturedItem
 *
 * Auto scrolling is cancelled on destroy when the context is a LifecycleOwner
 */
abstract class FeaturedContentLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Holds position of item clicked in viewpager
     */
    var clickedPosition = MutableLiveData<Int>()
    /**
     * Custom description format
     */
    var descriptionFormat = "%s"
    /**
     * Default spacing
     */
    protected val defaultSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
    /**
     * Small spacing
     */
    private val smallSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.margin_4dp)
    /**
     * Animation on new title or description
     */
    protected val fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)!!
    /**
     * Animation on new title or description
     */
    protected val fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)!!
    /**
     * To load images
     */
    private val imageLoader = ImageLoader(context)
    /**
     * View pager to display featured content
     */
    protected var viewpager = ViewPager(context)
    /**
     * Main adapter
     */
    protected var featuredAdapter = FeaturedPagerAdapter({ featuredItem ->
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Images are resized to the pager's current width and height, which is why
            // setFeaturedContent waits until the pager has been laid out with a width.
            imageLoader.load(featuredItem.imageUrl)
                    .resize(viewpager.width, viewpager.height)
                    ?.into(this)
        }
    }, { position -> clickedPosition.postValue(position) })
    /**
     * Overlay for images
     */
    protected var overlay = View(context)
    /**
     * Text switcher or rotating Title
     */
    protected var titleTextSwitcher = TextSwitcher(context)
    /**
     * Text switche for description
     */
    protected var descriptionTextSwitcher = TextSwitcher(context)
    /**
     * Indicators for view pager
     */
    protected var pageIndicator = CirclePageIndicator(context)
    /**
     * Observe changes in page
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Reads viewpager.currentItem rather than position, then reschedules the auto scroller, so
        // after any page change, by swipe or by the scroller, scheduling starts again.
        override fun onPageSelected(position: Int) {
            setFeaturedTextsFor(featuredAdapter.items[viewpager.currentItem])
            autoScroller?.schedule()
        }
    }
    /**
     * Use timed schedule to auto scroll to next item in viewpager
     */
    private var autoScroller: DelayedAction? = null
    /**
     * Runs on every notifyDataSetChanged: the indicator is hidden for zero or one item, and a
     * non-empty list jumps back to the first page with its texts.
     */
    private var dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            if (featuredAdapter.items.size == 0 || featuredAdapter.items.size == 1)
                pageIndicator.visibility = View.GONE
            else pageIndicator.visibility = View.VISIBLE

            if (featuredAdapter.items.isNotEmpty()) {
                setFeaturedTextsFor(featuredAdapter.items[0])
                viewpager.setCurrentItem(0, true)
            }
        }
    }

    /**
     * Runs during base-class construction, so the open and abstract members called here
     * (isAutoScrollEnabled, the style and params members, initViews) run before a subclass's own
     * fields are initialised.
     */
    init {
        FontHelper.replaceScroller(viewpager)
        // Wraps past the end, e.g. with 3 items, page 2 goes to page 0 and page 0 goes to page 1.
        autoScroller = if (isAutoScrollEnabled) DelayedAction {
            if (viewpager.currentItem == featuredAdapter.items.lastIndex) viewpager.setCurrentItem(0, true)
            else viewpager.setCurrentItem(viewpager.currentItem + 1, true)
        } else null
        // Views are added in this order, so the overlay draws above the pager, and the texts and
        // indicator draw above the overlay.
        setupViewPager()
        setupOverlay()
        setupTitleSwitcher()
        setupDescriptionSwitcher()
        setupPageIndicator()
        // An id set from XML is kept; otherwise the layout gets a fixed id.
        if (id == View.NO_ID) {
            id = R.id.featured_content_layout

        }
        registerObservers()
        // postValue hands the position to LiveData observers asynchronously, on the main thread.
        setOnClickListener { clickedPosition.postValue(viewpager.currentItem) }
        initViews()
        observeLifecycle()
    }

    /**
     * Only a context that is a LifecycleOwner gets the observer; with any other context, onDestroy
     * is never called and the scroller is not cancelled here.
     */
    private fun observeLifecycle() {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    private fun registerObservers() {
        featuredAdapter.registerDataSetObserver(dataSetObserver)
        viewpager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * A width of 0 in ConstraintLayout means match constraints, so the subclass's
     * applyDescriptionParams must supply horizontal constraints.
     */
    private fun setupDescriptionSwitcher() {
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        applyDescriptionParams(params)
        descriptionTextSwitcher.layoutParams = params
        descriptionTextSwitcher.id = R.id.featured_content_description

        // The factory is called by the switcher for each of its child text views; long
        // descriptions are cut with an ellipsis at the end.
        descriptionTextSwitcher.setFactory {
            FontHelper
                    .createDefaultTextView(context, descriptionStyleResId)
                    .apply { styleDescriptionView(this) }
                    .apply { ellipsize = TextUtils.TruncateAt.END }
        }

        descriptionTextSwitcher.inAnimation = fadeInAnimation
        descriptionTextSwitcher.outAnimation = fadeOutAnimation
        addView(descriptionTextSwitcher)
    }

    /**
     * Inside apply, addView resolves to this layout, adding the overlay as a child; its 0 by 0
     * size means it is sized by constraints.
     */
    private fun setupOverlay() {
        overlay.apply {
            layoutParams = LayoutParams(0, 0)
            id = R.id.featured_content_viewpager_overlay
            background = ContextCompat.getDrawable(context, R.drawable.image_overlay_gradient)
            isClickable = false
            addView(this)
        }
    }

    /**
     * Margins are set before applyPageIndicatorParams, so a subclass can replace them.
     */
    private fun setupPageIndicator() {
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = defaultSpacing
            rightMargin = defaultSpacing
        }
        applyPageIndicatorParams(params)
        pageIndicator.layoutParams = params
        pageIndicator.id = R.id.featured_content_pageindicator

        pageIndicator.setCentered(false)
        pageIndicator.setSnap(true)
        pageIndicator.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
        pageIndicator.setRadius(smallSpacing.toFloat())
        pageIndicator.setViewPager(viewpager)
        addView(pageIndicator)
    }

    /**
     * The left margin is set before applyTitleParams and can be overridden, but the right margin
     * is set afterwards and always ends as defaultSpacing.
     */
    private fun setupTitleSwitcher() {
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = defaultSpacing
        }
        applyTitleParams(params)
        params.rightMargin = defaultSpacing
        titleTextSwitcher.id = R.id.featured_content_title
        titleTextSwitcher.layoutParams = params
        titleTextSwitcher.setFactory { FontHelper.createTitleTextView(context, titleStyleResId).apply { styleTitleView(this) } }
        titleTextSwitcher.inAnimation = fadeInAnimation
        titleTextSwitcher.outAnimation = fadeOutAnimation
        addView(titleTextSwitcher)
    }

    /**
     * Stops pending auto scrolling when the owning lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() = autoScroller?.cancel()

    /**
     * Forwards pager clicks to performClick, which triggers the layout's own click listener that
     * posts the current page.
     */
    private fun setupViewPager() {
        viewpager.layoutParams = LayoutParams(0, 0)
        viewpager.id = R.id.featured_content_viewpager
        viewpager.adapter = featuredAdapter
        viewpager.setOnClickListener { performClick() }
        addView(viewpager)
    }

    /**
     * This method is called from layout initialization. whn pages should be auto scrolled
     */
    protected open val isAutoScrollEnabled: Boolean
        get() = true

    /**
     * Set featured items for this view
     */
    fun <T : FeaturedItem> setFeaturedContent(featuredItems: List<T>) {
        // Before layout the pager has no width, so posting is deferred to the first layout change
        // with a positive width; the listener removes itself so it fires once.
        if (viewpager.width <= 0) {
            viewpager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    if (right - left > 0) {
                        viewpager.removeOnLayoutChangeListener(this)
                        postItems(featuredItems)
                    }
                }
            })
        } else postItems(featuredItems)
    }

    /**
     * post delays the update until the view's message queue runs; toList copies the list, so later
     * changes to the caller's list do not reach the adapter. An empty list calls showControls, and
     * auto scrolling is started only for more than one item.
     */
    private fun postItems(featuredItems: List<FeaturedItem>) {
        post {
            featuredAdapter.setItems(featuredItems.toList())
            featuredAdapter.notifyDataSetChanged()
            if (featuredItems.size == 1) {
                hideControls()
            } else {
                showControls()
            }

            if (featuredItems.size > 1) {
                autoScroller?.ensureScheduled()
            }
        }
    }

    protected open fun setFeaturedTextsFor(featuredItem: FeaturedItem) {
        titleTextSwitcher.setText(featuredItem.title)
        // The description is passed through descriptionFormat, e.g. "By %s" with "Jane" gives "By
        // Jane"; a null description formats as the text "null".
        val description = String.format(descriptionFormat, featuredItem.description)
        descriptionTextSwitcher.setText(description)
    }

    protected abstract fun initViews()

    protected abstract val descriptionStyleResId: Int

    protected abstract val titleStyleResId: Int

    protected abstract fun styleTitleView(titleView: TextView)

    protected abstract fun styleDescriptionView(descriptionView: TextView)

    protected abstract fun applyTitleParams(params: ViewGroup.MarginLayoutParams)

    protected abstract fun applyDescriptionParams(params: ViewGroup.MarginLayoutParams)

    protected abstract fun applyPageIndicatorParams(params: ViewGroup.MarginLayoutParams)

    /**
     * Enable or disable text animation
     */
    fun setTextAnimationEnabled(value: Boolean) {
        // Passing false removes the fade animations, so text changes appear instantly; true
        // restores the shared fade animations.
        titleTextSwitcher.inAnimation = if (value) fadeInAnimation else null
        titleTextSwitcher.outAnimation = if (value) fadeOutAnimation else null
        descriptionTextSwitcher.inAnimation = if (value) fadeInAnimation else null
        descriptionTextSwitcher.outAnimation = if (value) fadeOutAnimation else null
    }

    protected abstract fun showControls()

    protected abstract fun hideControls()

    /**
     * Each page is an ImageView built by imageViewCreateFunc, and clicks report the page position
     * through onClick.
     */
    protected class FeaturedPagerAdapter(private val imageViewCreateFunc: (item: FeaturedItem) -> ImageView,
                                         private val onClick: (position: Int) -> Unit) : PagerAdapter() {

        val items = mutableListOf<FeaturedItem>()

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getCount():Int = items.size

        // Returns an empty title for an empty list or a null title.
        override fun getPageTitle(position: Int): CharSequence? = if (items.isEmpty() || items[position].title == null) "" else items[position].title

        // The created view itself is the page key, matching the identity check in
        // isViewFromObject; each click listener keeps the position it was created for.
        override fun instantiateItem(container: ViewGroup, position: Int): Any = imageViewCreateFunc(items[position])
                .apply { setOnClickListener { onClick(position) } }
                .apply { container.addView(this) }

        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // replaced items get new images.
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        // Replaces the contents of the same list object, so code holding items sees the new items.
        fun setItems(value: List<FeaturedItem>) {
            items.clear()
            items.addAll(value)
        }
    }
}
