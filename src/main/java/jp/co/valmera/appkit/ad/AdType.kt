/*
 * Ad formats with an int code, used in parcels, and display names.
 */
package jp.co.valmera.appkit.ad

enum class AdType private constructor(
        val intValue: Int,
        val romajiValue: String,
        val lowerRomajiValue: String) {

    BANNER(0, "Banner", "banner"),
    INTERSTITIAL(1, "Interstitial", "interstitial"),
    ICON(2, "Icon", "icon"),
    MOVIE_REWARD(3, "MovieReward", "movie_reward");

    companion object {

        /**
         * Codes 1 to 3 map to their types. 0 and any unknown code, such as 7, map to BANNER.
         */
        fun valueOf(value: Int): AdType {
            return if (value == INTERSTITIAL.intValue) {
                INTERSTITIAL
            } else if (value == ICON.intValue) {
                ICON
            } else if (value == MOVIE_REWARD.intValue) {
                MOVIE_REWARD
            } else {
                BANNER
            }
        }
    }
}
