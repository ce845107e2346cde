package connectivity

import android.app.Activity

/** An activity whose connectivity the application observes. */
interface ActivityProvider {
    fun getActivity(): Activity
}
