/*
 * Lists search choices as rows with a name and a tick image, and taps change their isChecked
 * flags. With ovalTicks true the rows act as a single choice: a tap clears every item, checks only
 * the tapped one and redraws all rows. Otherwise a tap toggles just that item and redraws its own
 * tick. In both modes the shared clickListener is told after the state has changed.
 */
package com.garlator.artbasel.feature.ovr.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.base.CatalogAdapter
import com.garlator.artbasel.json.model.JSearch
import clicklistener.ItemClickListener
import com.mch.artbasel.R

class MultiSearchAdapter(private val ovalTicks: Boolean, private val clickListener: ItemClickListener) : CatalogAdapter<JSearch>(clickListener) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<JSearch> {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_multi_search_item, parent, false)

        return MultiSearchVH(view, ovalTicks, clickListener)
    }

    inner class MultiSearchVH(
            itemView: View,
            private val ovalTicks: Boolean,
            val clickListener: ItemClickListener
    ) : BaseViewHolder<JSearch>(itemView) {

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.name)
        lateinit var mNameTextView: TextView

        @BindView(R.id.tick)
        lateinit var mTickImageView: ImageView


        /**
         * Chooses the oval drawables for single-choice mode and the check drawables otherwise,
         * then the selected or unselected image from isChecked.
         */
        private fun updateTick(search: JSearch) {
            if (ovalTicks) {
                if (search.isChecked) mTickImageView.setImageResource(R.drawable.ic_oval_selected)
                else mTickImageView.setImageResource(R.drawable.ic_oval_unselected)
            } else {
                if (search.isChecked) mTickImageView.setImageResource(R.drawable.ic_selected_check)
                else mTickImageView.setImageResource(R.drawable.ic_unselected_check)
            }
        }

        override fun bind(item: JSearch) {
            mNameTextView.text = item.name
            updateTick(item)

            itemView.setOnClickListener { view ->
                this@MultiSearchAdapter.getItem(adapterPosition)?.let {
                    if (ovalTicks) {
                        // Uncheck previous
                        for (search in items) {
                            search.isChecked = false
                        }

                        it.isChecked = true
                        // A full refresh is needed because the rows that lost their tick may be
                        // anywhere in the list.
                        notifyDataSetChanged()
                    } else {
                        it.isChecked = !it.isChecked
                        // Only this row's state changed, so only its tick is redrawn.
                        updateTick(item)
                    }

                    clickListener.onItemClick(view, item)
                }
            }
        }
    }
}
