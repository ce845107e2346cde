package com.garlator.artbasel.newfeature.callbacks

import clicklistener.ItemClickListener

/**
 * The click callbacks of the online-viewing-room lists: the item callbacks plus the click on a
 * row's position. Every callback defaults to a no-op.
 */
interface OVRAdapterClickListener : ItemClickListener {
    fun onPositionClick(position: Int) {}
}
