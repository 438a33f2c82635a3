/*
 * A view model for the enhance result screen that holds an EnhanceUiState flow and saves the
 * output image on request. Construction starts two coroutines in viewModelScope, stores the
 * current time, increments a show counter in preferences and logs a launch event. saveImage reads
 * outputPath from the state and, only after a successful save, sets showImageSavedMessage with a
 * compareAndSet retry loop.
 */
package app.enhance;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import analytics.Analytics;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import snapedit.app.remove.R;

import dr.PreferenceUtils;

import ip.BaseImageViewModel;

import km.PreferenceProvider;

import snapedit.app.remove.repository.SubscriptionRepository;

import xp.DispatcherProvider;

import yp.ImageFileManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EnhanceResultViewModel extends BaseImageViewModel {
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow<EnhanceUiState> uiState;

    public EnhanceResultViewModel(SavedStateHandle savedStateHandle, ImageFileManager processor,
            SubscriptionRepository subscriptionRepository, Context context, DispatcherProvider dispatcher) {
        super(processor, subscriptionRepository, context, dispatcher);
        this.savedStateHandle = savedStateHandle;
        // The first state has no paths, is not loading, uses zoomFactor 2 and has no saved
        // message, with isProUser false.
        uiState = StateFlowKt.MutableStateFlow(new EnhanceUiState(null, null, false, 2, false, false));
        // Both coroutines run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupCoroutine(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateLoaderCoroutine(this, null));
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceUtils.putLong(currentTimeMillis, PreferenceProvider.get(), "LAST_TIME_SHOW_ENHANCE_ANIME_RESULT_POPUP");
        // The stored count is read, incremented and written back, so each construction adds one.
        int showCount = PreferenceUtils.getInt(PreferenceProvider.get(), "ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT") + 1;
        PreferenceUtils.putInt(PreferenceProvider.get(), showCount, "ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT");

        Analytics.get().events.log("SUGGEST_ENHANCE_POPUP_LAUNCH", new Bundle());
    }

    public final String getPath() {
        // Throws if there is no "path" entry, and a value that is not a String fails at the cast
        // below.
        Object path = savedStateHandle.get("path");
        if (path == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return (String) path;
    }

    public final void saveImage() {
        MutableStateFlow<EnhanceUiState> state = uiState;
        String path = ((EnhanceUiState) state.getValue()).outputPath;
        // With no output path in the state yet, nothing is decoded or saved.
        if (path == null) {
            return;
        }
        Bitmap image = ImageFileManager.decodeBitmap(path);
        ImageFileManager processor = imageFileManager;
        String appName = context.getString(R.string.app_name);
        if (ImageFileManager.saveBitmap(processor, image, appName, null, 12) != null) {
            EnhanceUiState current;
            // Mask 47 sets bits 1, 2, 4, 8 and 32 and leaves bit 16 clear, so only
            // showImageSavedMessage becomes true and all other fields are kept.
            while (!state.compareAndSet(current = state.getValue(),
                    EnhanceUiState.copy(current, null, null, false, 0, true, false, 47))) {}
        }
    }
}
