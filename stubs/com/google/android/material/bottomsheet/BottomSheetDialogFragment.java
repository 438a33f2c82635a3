package com.google.android.material.bottomsheet;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for Material's BottomSheetDialogFragment (an Android archive): a dialog fragment whose
 * subclass supplies a BottomSheetDialog.
 */
public class BottomSheetDialogFragment extends DialogFragment {
}
