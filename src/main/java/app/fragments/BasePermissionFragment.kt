/*
 * Keeps a list of permission objects that callers register, and turns their state into an
 * Observable of Permission results. getSettings walks the list in order. It asks PermissionHelper
 * to request any permissions that are missing, and returns the first entry that already holds its
 * permissions but is not yet marked granted as an immediate single result. Otherwise it returns
 * the shared subject, which onRequestPermissionsResult feeds through PermissionHelper. Entries
 * must be added before getSettings runs, and onDestroy empties the list.
 */
package app.fragments

import com.garlator.artbasel.feature.main.MainActivity

import app.permissions.Permission2 as Permissible
import app.permissions.Permission
import app.permissions.PermissionHelper

import io.reactivex.Observable

import viewmodel3.LocationDetailContract
import viewmodel3.Presenter
import io.reactivex.subjects.PublishSubject

abstract class BasePermissionFragment<V : LocationDetailContract, P : Presenter> : BaseLifecycleFragment<V, P>() {
    private val permissibles = mutableListOf<Permissible>()
    private val resultSubject = PublishSubject.create<Permission>()

    /**
     * Returns every registered entry whose requestCode matches, so entries that share a code are
     * all passed on together.
     */
    private fun findPermissiblesByCode(requestCode: Int): List<Permissible> {
        val res = mutableListOf<Permissible>()
        for (permissible in permissibles) {
            if (requestCode == permissible.requestCode()) {
                res.add(permissible)
            }
        }

        // A result for a code with no match throws, for example one arriving after onDestroy has
        // cleared the list.
        if (res.isEmpty()) {
            throw IllegalStateException("No Permissible found for request code $requestCode")
        }

        return res
    }

    fun getSettings(): Observable<Permission> {
            // Requests can be sent for several entries before an early return ends the loop.
            for (permissible in permissibles) {
                if (!permissible.hasPermissions(activity!!.applicationContext)) {
                    PermissionHelper.requestPermissions(this, permissible)
                } else if (!permissible.isGranted()) {
                    permissible.setGranted(true)

                    return Observable.just(Permission(permissible.requestCode(), true))
                }
            }

            // Because this is a PublishSubject, a subscriber only sees results emitted after it
            // subscribes.
            return resultSubject
        }

    fun addPermissible(permissible: Permissible) {
        permissibles.add(permissible)
    }

    fun clearPermissibles() {
        permissibles.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearPermissibles()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.notifyPermissionResults(requestCode, resultSubject, findPermissiblesByCode(requestCode), grantResults)
    }

    override fun onResume() {
        super.onResume()

        if (activity is MainActivity) {
            (activity as MainActivity).setToolbarPinned(true)
        }
    }
}
