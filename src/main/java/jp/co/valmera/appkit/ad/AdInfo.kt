/*
 * Describes an ad slot either as a refresh interval or as a width-by-height size with preload and
 * smart-banner flags, and converts between that description and a short text key. fromString maps
 * known keys to shared preset instances and otherwise reads the text as an interval. toString
 * builds a key from the fields, and a positive interval takes precedence over the size.
 */
package jp.co.valmera.appkit.ad

class AdInfo(
    width: Int,
    height: Int,
    interval: Int,
    preload: Boolean,
    isSmartBanner: Boolean
) {
    /**
     * The setters are internal, so code in this module can change a preset from the companion
     * object, and every holder of that shared instance sees the change.
     */
    var width: Int = width
        internal set
    var height: Int = height
        internal set
    var interval: Int = interval
        internal set
    var preload: Boolean = preload
        internal set
    var isSmartBanner: Boolean = isSmartBanner
        internal set

    /**
     * Example: 320x50 without preload or smart banner gives "320x50ns", and with smart banner
     * "320x50s". An interval of 30 gives "30", and adInfoPreload and adInfoInvalid both give an
     * empty string.
     */
    override fun toString(): String {
        if (interval > 0) {
            return interval.toString()
        } else if (width > 0 && height > 0) {
            return String.format("%dx%d%s%s", width, height,
                    if (preload) "p" else "",
                    if (isSmartBanner) "s" else "ns")
        }
        return ""
    }

    companion object {
        val adInfoSize320x50 = AdInfo(320, 50, 0, false, false)
        val adInfoSize320x100 = AdInfo(320, 100, 0, false, false)
        val adInfoSize300x250 = AdInfo(300, 250, 0, false, false)
        val adInfoSize728x90 = AdInfo(728, 90, 0, false, false)
        val adInfoSize320x50s = AdInfo(320, 50, 0, false, true)
        val adInfoSize728x90s = AdInfo(728, 90, 0, false, true)
        val adInfoSize320x50p = AdInfo(320, 50, 0, true, false)
        val adInfoSize320x100p = AdInfo(320, 100, 0, true, false)
        val adInfoSize300x250p = AdInfo(300, 250, 0, true, false)
        val adInfoSize728x90p = AdInfo(728, 90, 0, true, false)
        val adInfoInvalid = AdInfo(0, 0, 0, false, false)
        val adInfoPreload = AdInfo(0, 0, 0, true, false)

        fun fromString(adSize: String): AdInfo {
            if (adSize.isEmpty()) {
                return adInfoInvalid
            }
            if (adSize == "320x50") {
                return adInfoSize320x50
            } else if (adSize == "320x100") {
                return adInfoSize320x100
            } else if (adSize == "300x250") {
                return adInfoSize300x250
            } else if (adSize == "728x90") {
                return adInfoSize728x90
            } else if (adSize == "320x50s") {
                return adInfoSize320x50s
            } else if (adSize == "728x90s") {
                return adInfoSize728x90s
            } else if (adSize == "320x50p") {
                return adInfoSize320x50p
            } else if (adSize == "320x100p") {
                return adInfoSize320x100p
            } else if (adSize == "300x250p") {
                return adInfoSize300x250p
            } else if (adSize == "728x90p") {
                return adInfoSize728x90p
            } else if (adSize == "p") {
                return adInfoPreload
            }
            // Any text not matched above is read as an interval: "30" gives interval 30 with zero
            // size, while "abc" or "320x40" throws NumberFormatException and yields adInfoInvalid.
            try {
                return AdInfo(0, 0, Integer.parseInt(adSize), false, false)
            } catch (e: NumberFormatException) {
                return adInfoInvalid
            }

        }
    }
}
