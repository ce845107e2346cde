package com.garlator.artbasel.listeners

import android.view.View

/** A click on a list row: [itemView] is the row's holder view, [clickedView] the view tapped. */
interface OnRecyclerItemClickListener : View.OnClickListener {
    fun onItemClick(itemView: View, clickedView: View)
}
