/*
 * Immutable value holding a single flag, isLaunching; its equality, hash and text form depend only
 * on that flag.
 */
package jp.co.valmera.appkit.screen;

public final class AppkitUiState {
    public final boolean isLaunching;

    public AppkitUiState(boolean isLaunching) {
        this.isLaunching = isLaunching;
    }

    /**
     * Two instances are equal exactly when isLaunching matches, so new AppkitUiState(true) equals
     * any other AppkitUiState(true).
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppkitUiState) {
                AppkitUiState appkitUiState = (AppkitUiState) obj;
                if (this.isLaunching == appkitUiState.isLaunching) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isLaunching);
    }

    public final String toString() {
        return "AppkitUiState(isLaunching=" + this.isLaunching + ")";
    }

}
