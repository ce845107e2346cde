package app.myevents.ui

import androidx.fragment.app.Fragment

/**
 * Holds a tab's [Fragment], its event category and its page title.
 */
data class AdapterObj(val fragment: Fragment, val eventCategory: Int, var pageTitle: String)
