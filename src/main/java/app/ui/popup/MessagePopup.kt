/*
 * Shows a one-message alert as a dialog fragment, passing the text through fragment arguments.
 */
package app.ui.popup

import android.app.AlertDialog
import android.app.Dialog
import android.app.FragmentManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A dialog with one message and an OK button. */
class MessagePopup : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val KEY_MESSAGE = "message"
        const val TAG = "MessagePopup"

        fun show(fragmentManager: FragmentManager, message: String) {
            MessagePopup().apply { arguments = Bundle().apply { putString(KEY_MESSAGE, message) } }
                .show(fragmentManager, TAG)
        }
    }
}
