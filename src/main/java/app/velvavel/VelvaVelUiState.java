/*
 * An immutable one-flag UI state whose equals and hashCode depend only on that flag, so a
 * StateFlow treats two instances with the same value as the same state.
 */
package app.velvavel;

public final class VelvaVelUiState {
    public final boolean isVelvaVelEnabled;

    public VelvaVelUiState(boolean isVelvaVelEnabled) {
        this.isVelvaVelEnabled = isVelvaVelEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VelvaVelUiState)) {
            return false;
        }
        VelvaVelUiState other = (VelvaVelUiState) o;
        return isVelvaVelEnabled == other.isVelvaVelEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isVelvaVelEnabled);
    }

    @Override
    public final String toString() {
        // Prints as UiState(isVelvaVelEnabled=true) or UiState(isVelvaVelEnabled=false).
        return "UiState(isVelvaVelEnabled=" + isVelvaVelEnabled + ")";
    }
}
