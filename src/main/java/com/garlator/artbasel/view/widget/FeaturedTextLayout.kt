/*
 * Lays out featured content as a 16:10 pager with an overlay on top of it and text stacked upward
 * from the page indicator: the description sits above the indicator, the title above the
 * description, and a subtitle switcher added by this class above the title. The overrides set the
 * margins and single-line styles of these views. showControls and hideControls show or hide the
 * indicator and attach the description's bottom either to the indicator or to the pager's bottom.
 * Each layout change clones the current constraints, so edits made by earlier calls are kept.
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
import app.widgets.FontHelper
import com.mch.artbasel.R

open class FeaturedTextLayout : FeaturedContentLayout {

    /**
     * Declared above the init block because Kotlin runs initializers in textual order, so
     * setupSubtitleSwitcher needs this switcher to exist first.
     */
    private val subtitleSwitcher = TextSwitcher(context)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    init {
        setupSubtitleSwitcher()
    }

    override fun initViews() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(viewpager.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        constraintSet.connect(viewpager.id, ConstraintSet.START, id, ConstraintSet.START)
        constraintSet.connect(viewpager.id, ConstraintSet.END, id, ConstraintSet.END)

        // Height is derived from width at a 16:10 ratio, so a 1600px-wide pager is 1000px tall.
        constraintSet.setDimensionRatio(viewpager.id, "H, 16:10")

        constraintSet.connect(overlay.id, ConstraintSet.TOP, viewpager.id, ConstraintSet.TOP)
        constraintSet.connect(overlay.id, ConstraintSet.BOTTOM, viewpager.id, ConstraintSet.BOTTOM)
        constraintSet.connect(overlay.id, ConstraintSet.START, viewpager.id, ConstraintSet.START)
        constraintSet.connect(overlay.id, ConstraintSet.END, viewpager.id, ConstraintSet.END)

        constraintSet.connect(pageIndicator.id, ConstraintSet.BOTTOM, viewpager.id, ConstraintSet.BOTTOM)
        constraintSet.connect(pageIndicator.id, ConstraintSet.START, viewpager.id, ConstraintSet.START)
        constraintSet.connect(pageIndicator.id, ConstraintSet.END, viewpager.id, ConstraintSet.END)

        // The text views are chained bottom-up, each anchored to the top of the view below it,
        // starting from the indicator.
        constraintSet.connect(descriptionTextSwitcher.id, ConstraintSet.BOTTOM, pageIndicator.id, ConstraintSet.TOP)
        constraintSet.connect(descriptionTextSwitcher.id, ConstraintSet.START, viewpager.id, ConstraintSet.START)
        constraintSet.connect(descriptionTextSwitcher.id, ConstraintSet.END, viewpager.id, ConstraintSet.END)

        constraintSet.connect(titleTextSwitcher.id, ConstraintSet.BOTTOM, descriptionTextSwitcher.id, ConstraintSet.TOP)
        constraintSet.connect(titleTextSwitcher.id, ConstraintSet.START, viewpager.id, ConstraintSet.START)
        constraintSet.connect(titleTextSwitcher.id, ConstraintSet.END, viewpager.id, ConstraintSet.END)

        constraintSet.applyTo(this)
    }

    private fun setupSubtitleSwitcher() {
        val subTitleLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT)
        subTitleLayoutParams.leftMargin = defaultSpacing
        subTitleLayoutParams.rightMargin = defaultSpacing
        subTitleLayoutParams.bottomMargin = defaultSpacing / 2

        subtitleSwitcher.id = R.id.featured_content_subtitle
        subtitleSwitcher.layoutParams = subTitleLayoutParams
        // Only the visible child is measured, so the height follows the current subtitle and not
        // the taller of the two children.
        subtitleSwitcher.setMeasureAllChildren(false)
        // Subtitle views reuse the description style, so both texts look the same.
        subtitleSwitcher.setFactory { FontHelper.createDefaultTextView(context, descriptionStyleResId) }
        subtitleSwitcher.inAnimation = fadeInAnimation
        subtitleSwitcher.outAnimation = fadeOutAnimation

        addView(subtitleSwitcher)

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        // Anchored to the title's top, which makes the subtitle the highest item in the text
        // stack.
        constraintSet.connect(subtitleSwitcher.id, ConstraintSet.BOTTOM, titleTextSwitcher.id, ConstraintSet.TOP)
        constraintSet.connect(subtitleSwitcher.id, ConstraintSet.START, viewpager.id, ConstraintSet.START)
        constraintSet.connect(subtitleSwitcher.id, ConstraintSet.END, viewpager.id, ConstraintSet.END)
        constraintSet.applyTo(this)
    }

    override fun showControls() {
        // Bottom padding is cleared because the indicator below now supplies the gap; hideControls
        // restores it.
        descriptionTextSwitcher.setPadding(descriptionTextSwitcher.paddingLeft, descriptionTextSwitcher.paddingTop, descriptionTextSwitcher.paddingRight, 0)
        pageIndicator.visibility = View.VISIBLE

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(descriptionTextSwitcher.id, ConstraintSet.BOTTOM, pageIndicator.id, ConstraintSet.TOP)
        constraintSet.applyTo(this)
    }

    override fun applyDescriptionParams(descriptionSwitcherLayoutParams: ViewGroup.MarginLayoutParams) {
        // For example, with a defaultSpacing of 16px this gives an 8px bottom margin and 16px side
        // margins.
        descriptionSwitcherLayoutParams.bottomMargin = defaultSpacing / 2
        descriptionSwitcherLayoutParams.leftMargin = defaultSpacing
        descriptionSwitcherLayoutParams.rightMargin = defaultSpacing
    }

    override fun setFeaturedTextsFor(featuredItem: FeaturedItem) {
        super.setFeaturedTextsFor(featuredItem)
        // A null subtitle becomes empty text, so the previous item's subtitle is replaced and not
        // left showing.
        subtitleSwitcher.setText(featuredItem.subtitle ?: "")
    }

    override fun styleDescriptionView(descriptionTextView: TextView) {
        descriptionTextView.setMaxLines(1)
        descriptionTextView.setLines(1)
        // Adds a trailing arrow drawable after the single line of description text.
        descriptionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_dark_active, 0)
        descriptionTextView.compoundDrawablePadding = defaultSpacing
    }

    override fun applyPageIndicatorParams(pageIndicatorLayoutParams: ViewGroup.MarginLayoutParams) {
        pageIndicatorLayoutParams.bottomMargin = defaultSpacing
    }

    override fun applyTitleParams(titleSwitcherLayoutParams: ViewGroup.MarginLayoutParams) {
        titleSwitcherLayoutParams.bottomMargin = defaultSpacing / 2
        titleSwitcherLayoutParams.leftMargin = defaultSpacing
        titleSwitcherLayoutParams.rightMargin = defaultSpacing
    }

    override fun styleTitleView(titleTextView: TextView) {
        titleTextView.setMaxLines(1)
        titleTextView.setLines(1)
        titleTextView.ellipsize = TextUtils.TruncateAt.END
    }

    override fun hideControls() {
        // With the indicator gone, half of defaultSpacing is kept as padding between the
        // description and the pager's bottom edge.
        descriptionTextSwitcher.setPadding(descriptionTextSwitcher.paddingLeft, descriptionTextSwitcher.paddingTop, descriptionTextSwitcher.paddingRight, defaultSpacing / 2)

        ConstraintSet().clone(this)
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(descriptionTextSwitcher.id, ConstraintSet.BOTTOM, viewpager.id, ConstraintSet.BOTTOM)
        // Visibility is set through the constraint set, so it is applied together with the new
        // anchor.
        constraintSet.setVisibility(pageIndicator.id, View.GONE)

        // Called before applyTo so the re-anchoring animates; showControls has no such call, so
        // its change happens at once.
        TransitionManager.beginDelayedTransition(this)
        constraintSet.applyTo(this)
    }

    override val descriptionStyleResId: Int
        get() = R.style.ArtBaselTextStyle_White

    override val titleStyleResId: Int
        get() = R.style.ArtBaselTitleText_White
}
