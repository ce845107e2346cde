package tabs

import android.view.View

/**
 * A tab page that can be embedded in a larger view (a preview panel) instead of filling a pager
 * page; it is handed that whole view once it is ready.
 */
interface RefreshableTab {
    fun onWholeViewReady(wholeView: View)
}
