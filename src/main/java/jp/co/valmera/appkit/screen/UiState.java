/*
 * Immutable splash-screen state with two flags. Changes are made by building a new instance, as
 * the ad callbacks do when they clear isLoading or set isShowAd.
 */
package jp.co.valmera.appkit.screen;

public final class UiState {
    public final boolean isLoading;
    public final boolean isShowAd;

    public UiState(boolean isLoading, boolean isShowAd) {
        this.isLoading = isLoading;
        this.isShowAd = isShowAd;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        if (isLoading != uiState.isLoading) {
            return false;
        }
        return isShowAd == uiState.isShowAd;
    }

    public final int hashCode() {
        // The first flag's hash is weighted by 31, so UiState(true, false) and UiState(false,
        // true) hash differently.
        return (Boolean.hashCode(isLoading) * 31) + Boolean.hashCode(this.isShowAd);
    }

    public final String toString() {
        return "UiState(isLoading=" + isLoading + ", isShowAd=" + isShowAd + ")";
    }
}
