// Stand-in for com.dminc.mvp's Presenter (a private MVP library no registry serves): the presenter
// marker type, bound to its Vista, used as a type argument of the app's MVP fragments.
package com.dminc.mvp

interface Presenter<V : Vista>
