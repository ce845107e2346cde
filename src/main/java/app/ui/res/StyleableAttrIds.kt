package app.ui.res

import com.mch.artbasel.R

/**
 * The attribute sets that the custom views read with obtainStyledAttributes. Each is a styleable
 * of res/values/attrs.xml, whose attributes are declared in the index order that the views read.
 */
object StyleableAttrIds {
    val PinMenu: IntArray = R.styleable.PinMenu
    val PinMenuHolder: IntArray = R.styleable.PinMenuHolder
    val organiseViewAttrs: IntArray = R.styleable.OrganiseView
    val eventFiltersActionBar: IntArray = R.styleable.EventFiltersActionBar
    val selfHideTabLayoutAttrs: IntArray = R.styleable.SelfHideTabLayout
    val aspectRatioImageView: IntArray = R.styleable.AspectRatioImageView
    val PROGREESS_IMAGE_ATTRIBUTE_SET: IntArray = R.styleable.ProgressImageView
    val LoadingButton: IntArray = R.styleable.LoadingButton
}
