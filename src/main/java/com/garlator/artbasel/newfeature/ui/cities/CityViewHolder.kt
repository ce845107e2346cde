/*
 * Binds a JCity to a row: the title view shows the city name with a right-arrow drawable at its
 * end. A tap anywhere on the row goes to the ItemClickListener2 with the row view as both
 * arguments.
 */
package com.garlator.artbasel.newfeature.ui.cities

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.listeners.ItemClickListener2
import com.mch.artbasel.R

class CityViewHolder(itemView: View, val clickListener: ItemClickListener2): BaseViewHolder<JCity>(itemView) {

    @BindView(R.id.button_title)
    lateinit var mTitleButton: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: JCity) {
        // Reused holders replace the previous listener on every bind.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickListener.onItemClicked(itemView, v)
            }
        })

        mTitleButton.text = item.name
        // Zero padding keeps the arrow flush against the text.
        mTitleButton.compoundDrawablePadding = 0
        mTitleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_dark_active, 0)
    }
}
