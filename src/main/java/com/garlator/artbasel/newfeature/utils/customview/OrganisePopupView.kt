/*
 * A row of three icon buttons, each of which posts true to a different SavedItemsStore holder: the
 * delete icon to the events holder, the move icon to the exhibitions holder and the copy icon to
 * the artists holder. The buttons start disabled when the view is built, and the host enables or
 * disables them together through setButtonsEnabled.
 */
package com.garlator.artbasel.newfeature.utils.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.OrganisePopupBinding
import online.braterio.teaser.SavedItemsStore

class OrganisePopupView(context: Context?, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {

    private var binding: OrganisePopupBinding

    init {
        binding = OrganisePopupBinding.inflate(LayoutInflater.from(this.context), this, true)
        bindListeners()
    }

    private fun bindListeners() {
        // The buttons start disabled, so taps do nothing until a caller passes true to
        // setButtonsEnabled.
        setButtonsEnabled(false)
        binding.deleteIcon.setOnClickListener { onFirstButtonClick(it) }
        binding.moveIcon.setOnClickListener { onSecondButtonClick(it) }
        binding.copyIcon.setOnClickListener { onThirdButtonClick(it) }
    }


    private fun onFirstButtonClick(view: View) {
        // Only the value true is posted here, as with the other two buttons.
        SavedItemsStore.getEventsLive().postValue(true)
    }

    private fun onSecondButtonClick(view: View) {
        SavedItemsStore.getExhibitionsLive().postValue(true)
    }

    private fun onThirdButtonClick(view: View) {
        SavedItemsStore.getArtistsLive().postValue(true)
    }

    /**
     * Sets all three buttons at once; a single button cannot be toggled on its own.
     */
    fun setButtonsEnabled(isEnable: Boolean) {
        binding.deleteIcon.isEnabled = isEnable
        binding.moveIcon.isEnabled = isEnable
        binding.copyIcon.isEnabled = isEnable
    }
}
