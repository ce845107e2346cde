package floormap

import androidx.core.app.ActivityCompat
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import java.lang.ref.WeakReference
import uj.a_2

internal class WeakPermissionRequester(target: FloorMapActivity) : a_2 {
    /**
     * Held weakly so a pending retry never keeps the activity alive; if it was collected, a() does
     * nothing.
     */
    private val activityRef = WeakReference(target)

    override fun a() {
        val activity = activityRef.get()
        activity?.let {
            ActivityCompat.requestPermissions(it, locationPermissions, 0)
        }
    }
}
