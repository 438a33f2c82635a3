/*
 * An immutable snapshot of the enhance result screen, holding two file paths, a loading flag, a
 * zoom factor, a saved-message flag and a pro flag. Updates go through copy, which builds a new
 * instance field by field from a bit mask. Value-based equals and hashCode let a MutableStateFlow
 * compare snapshots, treat equal ones as the same state and match them in compareAndSet.
 */
package app.enhance;

import kotlin.jvm.internal.Intrinsics;

public final class EnhanceUiState {
    public final String inputPath;
    public final String outputPath;
    public final boolean isLoading;
    public final int zoomFactor;
    public final boolean showImageSavedMessage;
    public final boolean isProUser;

    public EnhanceUiState(String inputPath, String outputPath, boolean isLoading, int zoomFactor,
            boolean showImageSavedMessage, boolean isProUser) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.isLoading = isLoading;
        this.zoomFactor = zoomFactor;
        this.showImageSavedMessage = showImageSavedMessage;
        this.isProUser = isProUser;
    }

    // each set bit of mask keeps the matching value of state
    public static EnhanceUiState copy(EnhanceUiState state, String inputPath, String outputPath, boolean isLoading,
            int zoomFactor, boolean showImageSavedMessage, boolean isProUser, int mask) {
        // Bits follow parameter order, from 1 for inputPath up to 0x20 for isProUser, and a clear
        // bit takes the argument even when it is null or false. For example, mask 0x3F ignores
        // every argument and yields a copy equal to state.
        String newInputPath = (mask & 1) != 0 ? state.inputPath : inputPath;
        String newOutputPath = (mask & 2) != 0 ? state.outputPath : outputPath;
        boolean newIsLoading = (mask & 4) != 0 ? state.isLoading : isLoading;
        int newZoomFactor = (mask & 8) != 0 ? state.zoomFactor : zoomFactor;
        boolean newShowImageSavedMessage = (mask & 0x10) != 0 ? state.showImageSavedMessage : showImageSavedMessage;
        boolean newIsProUser = (mask & 0x20) != 0 ? state.isProUser : isProUser;
        return new EnhanceUiState(newInputPath, newOutputPath, newIsLoading, newZoomFactor,
                newShowImageSavedMessage, newIsProUser);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnhanceUiState)) {
            return false;
        }
        EnhanceUiState other = (EnhanceUiState) o;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as
        // different.
        if (!Intrinsics.areEqual(inputPath, other.inputPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(outputPath, other.outputPath)) {
            return false;
        }
        if (isLoading != other.isLoading) {
            return false;
        }
        if (zoomFactor != other.zoomFactor) {
            return false;
        }
        if (showImageSavedMessage != other.showImageSavedMessage) {
            return false;
        }
        return isProUser == other.isProUser;
    }

    @Override
    public final int hashCode() {
        // Each field is added and the sum is multiplied by 31. For the initial state (null paths,
        // false flags, zoomFactor 2), with Boolean.hashCode(false) = 1237, this gives 36892973.
        int result = (inputPath == null ? 0 : inputPath.hashCode()) * 31;
        result = (result + (outputPath != null ? outputPath.hashCode() : 0)) * 31;
        result = (result + Boolean.hashCode(isLoading)) * 31;
        result = (result + Integer.hashCode(zoomFactor)) * 31;
        result = (result + Boolean.hashCode(showImageSavedMessage)) * 31;
        return Boolean.hashCode(isProUser) + result;
    }

    @Override
    public final String toString() {
        // The output is labelled "UiState" rather than with the class name.
        return new StringBuilder("UiState(inputPath=").append(inputPath).append(", outputPath=")
                .append(outputPath).append(", isLoading=").append(isLoading).append(", zoomFactor=")
                .append(zoomFactor).append(", showImageSavedMessage=").append(showImageSavedMessage)
                .append(", isProUser=").append(isProUser).append(")").toString();
    }
}
