/*
 * Turns a granted location permission into one high-accuracy location fix for the attached
 * LocationView. observePermissions subscribes to the view's permission results, and each matching
 * grant starts requestSingleLocation, which delivers its result to onLocation on the main thread.
 * Both subscriptions are registered through addDisposable.
 */
package app.location2

import android.annotation.SuppressLint
import android.location.Location
import app.permissions.Permission
import app.presenter.DisposableViewModel
import com.google.android.gms.location.LocationRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LocationPresenter : DisposableViewModel() {

    /** The attached view, or null while none is attached. */
    private val view: LocationView?
        get() = model as? LocationView

    private object PermissionFilter : (Permission) -> Boolean {
        override fun invoke(permission: Permission): Boolean {
            // only results of the location permission request
            return 21 == permission.requestCode
        }
    }

    override fun onBind() {
    }

    @SuppressLint("MissingPermission")
    private fun requestSingleLocation() {
        // Requires an attached view; location errors are swallowed by switching to a stream that
        // never emits, so a failure produces no callback.
        addDisposable(view!!.getClient()
                .location().updates(LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setNumUpdates(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.never())
                .subscribe { location: Location? -> view?.onLocation(location!!) })
    }

    fun observePermissions() {
        // Every granted result that passes the filter starts a new request, and denied ones are
        // ignored.
        addDisposable((view!!.settings as Observable<Permission>)
                .filter(PermissionFilter)
                .subscribe { permission: Permission -> if (permission.isGranted) requestSingleLocation() })
    }
}
