// Stand-in for RxImagePicker (com.qingmei2.rximagepicker, not served by any registry): own code
// written from the app's calls. openGallery() adds a headless fragment to the activity, which opens
// the system image picker; a picked image is emitted as a Result, and a cancelled pick completes the
// Observable without an item.
package com.qingmei2.rximagepicker.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.qingmei2.rximagepicker.entity.Result
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class RxImagePicker private constructor() {

    fun openGallery(context: Context): Observable<Result> = Observable.create { emitter ->
        val activity = context as? FragmentActivity
            ?: throw IllegalArgumentException("openGallery needs a FragmentActivity")
        val fragment = PickerFragment()
        fragment.emitter = emitter
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        emitter.setCancellable {
            if (!activity.supportFragmentManager.isStateSaved && fragment.isAdded) {
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
    }

    class PickerFragment : Fragment() {
        var emitter: ObservableEmitter<Result>? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_CODE) return
            val uri = data?.data
            val target = emitter ?: return
            if (resultCode == Activity.RESULT_OK && uri != null) {
                target.onNext(Result(uri))
            } else {
                target.onComplete()
            }
        }
    }

    companion object {
        private const val TAG = "RxImagePicker"
        private const val REQUEST_CODE = 2301

        @JvmStatic
        fun create(): RxImagePicker = RxImagePicker()
    }
}
