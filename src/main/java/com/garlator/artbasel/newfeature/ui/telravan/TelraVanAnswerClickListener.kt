package com.garlator.artbasel.newfeature.ui.telravan

import android.view.View

/** The answers of a TelraVan question (TelraVanAnswerAdapter): a row tapped, and whether the checked row is the "other" answer. */
interface TelraVanAnswerClickListener : View.OnClickListener {
    fun onAnswerClick(position: Int)

    fun onOtherAnswerSelected(isSelected: Boolean)
}
