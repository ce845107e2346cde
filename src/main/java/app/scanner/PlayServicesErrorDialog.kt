package app.scanner

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        // Fragments are recreated with their arguments, so the code must come from them. Create
        // this fragment through newInstance.
        if (arguments == null || !arguments.containsKey("CONNECTION_ERROR_CODE")) {
            throw RuntimeException("No error code provided to Google Play Services dialog fragment. " + "Use the newInstance() static method to initialize the fragment.")
        }
        // getErrorDialog returns null for codes that are not user-resolvable, and the !! below
        // then throws.
        val errorCode = arguments.getInt("CONNECTION_ERROR_CODE")
        // 9001 is the request code used for resolving the error
        return GoogleApiAvailability.getInstance().getErrorDialog(activity!!,
                errorCode,
                9001)!!
    }

    companion object {

        /**
         * Creates a new instance of this play services error dialog fragment for the provided
         * connection error code.
         *
         * @param connectionErrorCode The status code of a connection failure.
         * @return A new instance of the play services error dialog fragment.
         */
        fun newInstance(connectionErrorCode: Int): PlayServicesErrorDialog {
            // The code is kept in arguments rather than a field so it survives fragment
            // recreation.
            val args = Bundle()
            args.putInt("CONNECTION_ERROR_CODE", connectionErrorCode)
            val playServicesErrorDialog = PlayServicesErrorDialog()
            playServicesErrorDialog.arguments = args
            return playServicesErrorDialog
        }
    }

}
