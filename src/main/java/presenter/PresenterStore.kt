package presenter

/**
 * Where an activity keeps its presenters, so that they outlive a configuration change: the
 * lifecycle library's own ViewModelStore.
 */
typealias PresenterStore = androidx.lifecycle.ViewModelStore

typealias ActivityStore = androidx.lifecycle.ViewModelStore
