package floormap

import androidx.core.app.ActivityCompat
import com.garlator.artbasel.feature.floormap.FloorMapActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class WeakPermissionRequester(target: FloorMapActivity) : PermissionRequest {
    /**
     * Held weakly so a pending retry never keeps the activity alive; if it was collected, proceed() does
     * nothing.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get()
        activity?.let {
            ActivityCompat.requestPermissions(it, locationPermissions, 0)
        }
    }

    // The snackbar's retry is the only action; dismissing it leaves nothing to cancel.
    override fun cancel() {}
}
