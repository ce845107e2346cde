/*
 * Lays out a compact featured-content view in a ConstraintLayout: a 16:10 view pager with an
 * overlay, and a page indicator, description, title and an extra subtitle switcher stacked upward
 * from the bottom of the pager. The base class's hooks supply margins, styles and text
 * appearances, and onInitialized connects all the base views. showSingleItem hides the indicator
 * and drops the description onto the pager's bottom with an animated transition. showMultipleItems
 * restores the indicator and puts the description back above it. setFeaturedTextsFor fills the
 * subtitle after the base texts.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import app.article.FeaturedItem
import com.garlator.artbasel.util.TextViewFactory
import com.mch.artbasel.R

open class CompactFeaturedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeaturedContentLayout(context, attrs, defStyleAttr) {

    /**
     * Owned by this class rather than the base and placed directly above the title.
     */
    private val subtitleSwitcher: TextSwitcher = TextSwitcher(context)

    /**
     * Runs after the base constructor, which must already have created titleTextSwitcher and
     * viewpager, because the subtitle is constrained to them.
     */
    init {
        subtitleSwitcher.setupSubtitle()
    }

    /**
     * Add subtitle view.
     */
    private fun TextSwitcher.setupSubtitle() {
        // With a MATCH_CONSTRAINT width, the subtitle's width comes from its start and end
        // connections to the view pager.
        layoutParams = ConstraintLayout.LayoutParams(
            /* width = */ ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            /* height = */ ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = defaultSpacing
            rightMargin = defaultSpacing
            // Half spacing; for example, a defaultSpacing of 16 px gives an 8 px gap below the
            // subtitle.
            bottomMargin = defaultSpacing / 2
        }
        // Needs an id before ConstraintSet.connect, which refers to views only by id.
        id = R.id.featured_content_subtitle
        // Measures only the shown child, so the switcher's height follows the current text rather
        // than the taller of its two views.
        setMeasureAllChildren(false)
        // TextSwitcher calls the factory once for each of its two children, so both text views
        // share the description style.
        setFactory { TextViewFactory.createTextView(this@CompactFeaturedLayout.context, descriptionStyleResId) }
        inAnimation = fadeInAnimation
        outAnimation = fadeOutAnimation
        this@CompactFeaturedLayout.addView(this)
        // Cloning first keeps every existing child constraint, so applyTo adds only the subtitle's
        // three connections.
        ConstraintSet().apply {
            clone(this@CompactFeaturedLayout)
            connect(id, ConstraintSet.BOTTOM, titleTextSwitcher.id, ConstraintSet.TOP)
            connect(id, ConstraintSet.START, viewpager.id, ConstraintSet.START)
            connect(id, ConstraintSet.END, viewpager.id, ConstraintSet.END)
        }.applyTo(this@CompactFeaturedLayout)
    }

    /**
     * The description gets half spacing below it and full spacing on each side, like the title.
     */
    override fun layoutDescription(descriptionSwitcherLayoutParams: ViewGroup.MarginLayoutParams) {
        descriptionSwitcherLayoutParams.bottomMargin = defaultSpacing / 2
        descriptionSwitcherLayoutParams.leftMargin = defaultSpacing
        descriptionSwitcherLayoutParams.rightMargin = defaultSpacing
    }

    override fun styleDescription(descriptionTextView: TextView) {
        // maxLines and setLines together fix the height at exactly one line; the arrow sits at the
        // end with defaultSpacing padding.
        descriptionTextView.maxLines = 1
        descriptionTextView.setLines(1)
        descriptionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_dark_active, 0)
        descriptionTextView.compoundDrawablePadding = defaultSpacing
    }

    /**
     * Lifts the indicator by a full spacing from the pager's bottom edge.
     */
    override fun layoutPageIndicator(pageIndicatorLayoutParams: ViewGroup.MarginLayoutParams) {
        pageIndicatorLayoutParams.bottomMargin = defaultSpacing
    }

    override fun layoutTitle(titleSwitcherLayoutParams: ViewGroup.MarginLayoutParams) {
        titleSwitcherLayoutParams.bottomMargin = defaultSpacing / 2
        titleSwitcherLayoutParams.leftMargin = defaultSpacing
        titleSwitcherLayoutParams.rightMargin = defaultSpacing
    }

    /**
     * A long title is cut to one line with an ellipsis at the end.
     */
    override fun styleTitle(titleTextView: TextView) {
        titleTextView.maxLines = 1
        titleTextView.setLines(1)
        titleTextView.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The description's bottom padding stands in for the hidden indicator's space.
     */
    override fun showSingleItem() {
        descriptionTextSwitcher.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                defaultSpacing / 2)
        }
        val initialConstraints = ConstraintSet().apply { clone(this@CompactFeaturedLayout) }
        // Connecting BOTTOM again replaces the description's link to the indicator with a link to
        // the pager's bottom.
        ConstraintSet().apply {
            clone(this@CompactFeaturedLayout)
            connect(
                descriptionTextSwitcher.id,
                ConstraintSet.BOTTOM,
                viewpager.id,
                ConstraintSet.BOTTOM
            )
            setVisibility(pageIndicator.id, View.GONE)
            // The delayed transition has to start before applyTo so it records the old positions
            // and animates the change.
            TransitionManager.beginDelayedTransition(this@CompactFeaturedLayout)
        }.applyTo(this)
    }

    /**
     * Chain from the bottom up: indicator on the pager's bottom, then description, then title,
     * with the subtitle already attached above the title.
     */
    override fun onInitialized() {
        ConstraintSet().apply {
            clone(this@CompactFeaturedLayout)
            // Viewpager
            connect(
                viewpager.id,
                ConstraintSet.TOP,
                id,
                ConstraintSet.TOP
            )
            connect(
                viewpager.id,
                ConstraintSet.START,
                id,
                ConstraintSet.START
            )
            connect(
                viewpager.id,
                ConstraintSet.END,
                id,
                ConstraintSet.END
            )
            // "H, 16:10" derives height from width; for example, a 320 px wide pager is 200 px
            // tall.
            setDimensionRatio(
                viewpager.id,
                "H, 16:10"
            )
            // Overlay
            connect(
                overlayView.id,
                ConstraintSet.TOP,
                viewpager.id,
                ConstraintSet.TOP
            )
            connect(
                overlayView.id,
                ConstraintSet.BOTTOM,
                viewpager.id,
                ConstraintSet.BOTTOM
            )
            connect(
                overlayView.id,
                ConstraintSet.START,
                viewpager.id,
                ConstraintSet.START
            )
            connect(
                overlayView.id,
                ConstraintSet.END,
                viewpager.id,
                ConstraintSet.END
            )
            // Page indicator
            connect(
                pageIndicator.id,
                ConstraintSet.BOTTOM,
                viewpager.id,
                ConstraintSet.BOTTOM
            )
            connect(
                pageIndicator.id,
                ConstraintSet.START,
                viewpager.id,
                ConstraintSet.START
            )
            connect(
                pageIndicator.id,
                ConstraintSet.END,
                viewpager.id,
                ConstraintSet.END
            )
            // Description
            connect(
                descriptionTextSwitcher.id,
                ConstraintSet.BOTTOM,
                pageIndicator.id,
                ConstraintSet.TOP
            )
            connect(
                descriptionTextSwitcher.id,
                ConstraintSet.START,
                viewpager.id,
                ConstraintSet.START
            )
            connect(
                descriptionTextSwitcher.id,
                ConstraintSet.END,
                viewpager.id,
                ConstraintSet.END
            )
            // Title
            connect(
                titleTextSwitcher.id,
                ConstraintSet.BOTTOM,
                descriptionTextSwitcher.id,
                ConstraintSet.TOP
            )
            connect(
                titleTextSwitcher.id,
                ConstraintSet.START,
                viewpager.id,
                ConstraintSet.START
            )
            connect(
                titleTextSwitcher.id,
                ConstraintSet.END,
                viewpager.id,
                ConstraintSet.END
            )
        }.applyTo(this)
    }

    /**
     * White text styles, drawn over the pager and its overlay.
     */
    override val descriptionStyleResId: Int
        get() = R.style.ArtBaselTextStyle_White

    override val titleStyleResId: Int
        get() = R.style.ArtBaselTitleText_White

    override fun setFeaturedTextsFor(featuredItem: FeaturedItem) {
        super.setFeaturedTextsFor(featuredItem)
        // A null subtitle is shown as empty text.
        subtitleSwitcher.setText(featuredItem.subtitle ?: "")
    }

    override fun showMultipleItems() {
        descriptionTextSwitcher.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                0)
        }
        // Set before cloning, because clone records each child's visibility and applyTo reapplies
        // it; otherwise the GONE set by showSingleItem could come back.
        pageIndicator.visibility = View.VISIBLE
        ConstraintSet().apply {
            clone(this@CompactFeaturedLayout)
            // Undoes showSingleItem's bottom link, without an animated transition.
            connect(
                descriptionTextSwitcher.id,
                ConstraintSet.BOTTOM,
                pageIndicator.id,
                ConstraintSet.TOP
            )
        }.applyTo(this)
    }
}
