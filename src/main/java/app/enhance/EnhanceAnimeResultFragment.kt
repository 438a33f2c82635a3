/*
 * Bottom sheet fragment: onCreateDialog builds a styled BottomSheetDialog, and onCreateView
 * inflates the binding and stores it. onViewCreated pins the sheet open at its measured height,
 * wires the buttons and starts collecting the view model's uiState. Each state goes to updateUi,
 * which reads the stored binding, so the binding has to be set before collection starts.
 */
package app.enhance

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.delegate.FragmentLazyInitializer
import app.ui.lifecycle.launchOnLifecycle
import app.ui.result.FragmentResultCallback
import app.ui.util.afterMeasured
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import snapedit.app.remove.R
import snapedit.app.remove.databinding.BottomSheetEnhanceAnimeResultBinding

/**
 * Bottom sheet that shows the enhanced image next to the original one.
 */
class EnhanceAnimeResultFragment : BottomSheetDialogFragment() {

    val viewModel: EnhanceResultViewModel by viewModel()

    /**
     * Synchronized lazy: the initializer runs once, on the first read of value, whichever thread
     * makes that read.
     */
    @JvmField
    internal val lazyService = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentLazyInitializer(this, 6))
    /**
     * It is registered in a field initializer so that registration happens while the fragment is
     * created and before it starts, as the Activity Result API requires.
     */
    @JvmField
    internal val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FragmentResultCallback(this, 15)
        )

    /**
     * Set in onCreateView. onViewCreated and updateUi throw IllegalArgumentException while it is
     * null.
     */
    internal var binding: BottomSheetEnhanceAnimeResultBinding? = null

    companion object {
        /** The request code of pickImageLauncher, the sheet's one result launcher. */
        const val requestCode = 1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding1 = BottomSheetEnhanceAnimeResultBinding.bind(
            inflater.inflate(
                R.layout.bottom_sheet_enhance_anime_result,
                group,
                false
            )
        )
        binding = binding1
        return binding1.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // afterMeasured waits for layout, so measuredHeight is the real sheet height. Using it as
        // the peek height with dragging off keeps the sheet fully open. If the design_bottom_sheet
        // container is missing, nothing changes.
        view.afterMeasured {
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.let { BottomSheetBehavior.from(it) }?.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    peekHeight = this@afterMeasured.measuredHeight
                    isDraggable = false
                }
        }
        val binding = binding ?: throw IllegalArgumentException("Required value was null.".toString())
        // Every button gets the same listener class, and the second argument differs per button,
        // from 0 to 4.
        binding.close.setOnClickListener(EnhanceAnimeResultClickListener(this, 0))
        binding.title.text = Constants.setTitleText(requireContext(), R.string.popup_suggest_enhance_title, 24f)
        binding.buttonBuyPro.setOnClickListener(EnhanceAnimeResultClickListener(this, 1))
        binding.buttonSave.setOnClickListener(EnhanceAnimeResultClickListener(this, 2))
        binding.buttonSavePro.setOnClickListener(EnhanceAnimeResultClickListener(this, 3))
        binding.buttonTryAnother.setOnClickListener(EnhanceAnimeResultClickListener(this, 4))
        // collectLatest drops unfinished handling of an older state as soon as a newer one
        // arrives.
        launchOnLifecycle {
            viewModel.uiState.collectLatest(this@EnhanceAnimeResultFragment::updateUi)
        }
    }
}
