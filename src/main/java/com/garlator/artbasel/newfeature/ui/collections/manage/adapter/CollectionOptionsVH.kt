/*
 * Turns numeric option ids into localized labels for a collection options list and colors each
 * label. bind casts the item to a Number and hands its int value to showOption, which picks the
 * label and sets regular type. The context and highlight flag passed to the constructor are kept
 * in fields and used only for the color: option 4 on a highlighted holder gets the accent color,
 * every other case black.
 */
package com.garlator.artbasel.newfeature.ui.collections.manage.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.data.remote.localization.LocalizationSection
import com.garlator.artbasel.util.FontProvider
import com.mch.artbasel.R

class CollectionOptionsVH(context: Context?, itemView: View, highlighted: Boolean) :
    BaseViewHolder<Any?>(itemView) {

    private var context: Context? = null
    private var highlighted = false

    @BindView(R.id.list_item)
    lateinit var mListItemTv: TextView

    init {
        ButterKnife.bind(this, itemView)
        this.context = context
        this.highlighted = highlighted
    }

    override fun bind(item: Any?) {
        // The item must be a Number; null or any other type makes this cast throw.
        val optionId = (item as Number).toInt()
        showOption(optionId)
    }

    fun showOption(optionId: Int) {
        // Ids outside 1 to 6 match no branch, so the label ends up empty.
        var optionName = ""
        when (optionId) {
            1 -> optionName = getLocalizedString(LocalizationSection.APP_COLLECTIONS ,"editCollectionLabel")
            2 -> optionName = getLocalizedString(LocalizationSection.APP_COLLECTIONS,"shareCollectionLabel")
            3 -> optionName = getLocalizedString(LocalizationSection.APP_COLLECTIONS,"deleteCollectionLabel")
            4 -> optionName =  getLocalizedString(LocalizationSection.APP_COLLECTIONS,"organiseCollectionPopupLabel")
            5 -> optionName =  getLocalizedString(LocalizationSection.APP_COLLECTIONS,"unfollowCollectionPopupBtnLabel")
            6 -> optionName =  getLocalizedString(LocalizationSection.APP_COLLECTIONS,"followCollectionPopupBtnLabel")
        }
        mListItemTv.text = optionName
        mListItemTv.setTypeface(FontProvider.getRegularTypeface(mListItemTv.resources))
        // With a null context no color is set, so a reused holder keeps whatever color it had
        // before.
        if (context != null) {
            // For example, highlighted true with id 4 gives artbasel_light, while id 5 on the same
            // holder gives black.
            if (highlighted && optionId == 4) mListItemTv.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.artbasel_light
                )
            ) else mListItemTv.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.MCH_Black
                )
            )
        }
    }
}
