package app.widgets

import androidx.lifecycle.MutableLiveData

/**
 * A live flag that a store posts each time its state changes (true while it holds anything), so
 * that observers re-read that state.
 */
class BooleanEventLiveData : MutableLiveData<Boolean>()
