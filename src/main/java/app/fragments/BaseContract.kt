package app.fragments

import presenter.ActivityStore

/**
 * What a lifecycle-aware base fragment offers its screens: the store that keeps its helpers, which
 * is released once the fragment is destroyed.
 */
interface BaseContract {

    fun getLifecycleHelper(): ActivityStore

    fun releaseLifecycle() {
        getLifecycleHelper().clear()
    }
}
