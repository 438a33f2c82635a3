/*
 * Renders one EnhanceUiState onto the sheet's binding. Images are set only for non-null paths, so
 * a null path leaves the current image shown.
 */
package app.enhance

import androidx.core.view.isVisible
import app.ui.popup.MessagePopup
import kotlinx.coroutines.flow.update
import snapedit.app.remove.R

internal fun EnhanceAnimeResultFragment.updateUi(uiState: EnhanceUiState) {
    val binding = binding ?: throw IllegalArgumentException("Required value was null.")

    uiState.inputPath?.let { path ->
        binding.beforeAfterView.setPlaceholder(path)
        binding.beforeAfterView.setBeforeImage(uiState.inputPath)
    }

    uiState.outputPath?.let { path ->
        binding.beforeAfterView.setAfterImage(path, true)
    }

    binding.buttonOverlay.isVisible = uiState.isLoading
    binding.loadingLayout.isVisible = uiState.isLoading
    binding.freeUserButtons.isVisible = !uiState.isProUser
    binding.proUserButtons.isVisible = uiState.isProUser

    if (uiState.showImageSavedMessage) {
        MessagePopup.show(childFragmentManager, getString(R.string.popup_saved_image_title))
        // Mask 47 is 101111 in binary. By the start-up mask rule, where 58 sets inputPath and
        // isLoading, only the fifth argument, false, is written.
        viewModel.uiState.update { data ->
            EnhanceUiState.copy(data, null, null, false, 0, false, false, 47)
        }
    }
}
