/*
 * An immutable pair of UI flags compared by value. toString and hashCode also include an
 * isBannerAd property that is fixed at true.
 */
package jp.co.valmera.appkit.activities;

public final class UiState {
    public final boolean isSplash;
    public final boolean isCollapsibleBannerAd;

    public UiState(boolean z, boolean z2) {
        this.isSplash = z;
        this.isCollapsibleBannerAd = z2;
    }

    // A set bit in i keeps the current value of that property.
    public static UiState copy$default(UiState uiState, boolean z, int i) {
        // When bit 1 is clear, isSplash becomes false rather than z; z only supplies
        // isCollapsibleBannerAd when bit 4 is clear. For example, copy$default(s, true, 1) keeps
        // isSplash and sets the banner flag to true.
        boolean z2 = false;
        if ((i & 1) != 0) {
            z2 = uiState.isSplash;
        }
        boolean z3 = z;
        if ((i & 4) != 0) {
            z3 = uiState.isCollapsibleBannerAd;
        }
        return new UiState(z2, z3);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        return this.isSplash == uiState.isSplash && this.isCollapsibleBannerAd == uiState.isCollapsibleBannerAd;
    }

    public final int hashCode() {
        // The fixed true term sits in the middle position. With both flags false, the result is
        // (1237*31 + 1231)*31 + 1237 = 1228155.
        return Boolean.hashCode(this.isCollapsibleBannerAd) + (Boolean.hashCode(this.isSplash) * 31 + Boolean.hashCode(true)) * 31;
    }

    public final String toString() {
        return "UiState(isSplash=" + this.isSplash + ", isBannerAd=true, isCollapsibleBannerAd=" + this.isCollapsibleBannerAd + ")";
    }
}
