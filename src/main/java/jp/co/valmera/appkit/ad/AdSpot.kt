/*
 * Describes one ad placement: the target activity, the network, the ad type, the size info and
 * three IDs. It can travel through a Parcel. Creating an ad service or view is delegated to
 * adNetwork, so a spot is usable only if its network resolved. createWithString parses a
 * comma-separated spec and lets the registered network build the spot. An empty spec gives
 * NullAdSpot. The Parcel constructor and writeToParcel must read and write fields in the same
 * order.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import jp.co.valmera.appkit.ad.view.AdView

open class AdSpot : Parcelable {
    class InvalidAdSpotException(message: String) : Exception(message) {

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    var targetActivityClass: Class<out Activity>?
        private set
    var adNetwork: AdNetwork?
        private set
    var adType: AdType?
        private set
    var adInfo: AdInfo?
        private set
    var publisherID: String?
        private set
    var mediaID: String?
        private set
    var spotID: String?
        private set
    private var mEnabled: Boolean = false

    fun enabled(): Boolean {
        // True only if this spot and the global Ad switch are both enabled. NullAdSpot always
        // returns false because its own flag is false.
        return mEnabled && Ad.i().enabled()
    }

    constructor(enabled: Boolean, targetActivityClass: Class<out Activity>, adNetwork: AdNetwork,
                adType: AdType, adInfo: AdInfo, publisherID: String, mediaID: String, spotID: String) {
        this.mEnabled = enabled
        this.targetActivityClass = targetActivityClass
        this.adNetwork = adNetwork
        this.adType = adType
        this.adInfo = adInfo
        this.publisherID = publisherID
        this.mediaID = mediaID
        this.spotID = spotID
    }

    constructor(targetActivityClass: Class<out Activity>, adNetwork: AdNetwork, adType: AdType, adInfo: AdInfo, publisherID: String, mediaID: String, spotID: String) : this(true, targetActivityClass, adNetwork, adType, adInfo, publisherID, mediaID, spotID) {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. The network is looked up by
     * name in Ad.i(), and an int type that is unknown comes back as BANNER.
     */
    private constructor(`in`: Parcel) {
        mEnabled = `in`.readInt() == 1
        targetActivityClass = `in`.readSerializable() as Class<out Activity>
        adNetwork = Ad.i().getAdNetwork(`in`.readString())
        adType = AdType.valueOf(`in`.readInt())
        // orEmpty makes a null string into an empty one before parsing.
        adInfo = AdInfo.fromString(`in`.readString().orEmpty())
        publisherID = `in`.readString()
        mediaID = `in`.readString()
        spotID = `in`.readString()
    }

    private fun setAdInfo(adInfo: AdInfo) {
        this.adInfo = adInfo
    }

    private fun setAdNetwork(adNetwork: AdNetwork) {
        this.adNetwork = adNetwork
    }

    private fun setAdType(adType: AdType) {
        this.adType = adType
    }

    private fun setMediaID(mediaID: String) {
        this.mediaID = mediaID
    }

    private fun setPublisherID(publisherID: String) {
        this.publisherID = publisherID
    }

    private fun setSpotID(spotID: String) {
        this.spotID = spotID
    }

    private fun setTargetActivityClass(targetActivityClass: Class<out Activity>) {
        this.targetActivityClass = targetActivityClass
    }

    fun createAdService(activity: Activity): AdService {
        // Throws if adNetwork is null, for example when a name read from a Parcel matched no
        // registered network.
        return adNetwork!!.createAdService(activity, this)
    }

    fun createAdView(activity: Activity): AdView {
        return adNetwork!!.createAdView(activity, this)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getSpotIDByInteger(): Int {
        // Throws NumberFormatException when spotID is null or not a decimal integer.
        return Integer.parseInt(spotID)
    }

    override fun toString(): String {
        // adInfo is written twice, once as the fourth field and again after size=.
        return String.format("%s,%s,%s,%s,ID=%s/%s/%s,size=%s",
                targetActivityClass!!.simpleName,
                adNetwork!!.getName(),
                adType!!.romajiValue,
                adInfo!!.toString(),
                publisherID,
                mediaID,
                spotID,
                adInfo!!.toString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (mEnabled) 1 else 0)
        dest.writeSerializable(targetActivityClass)
        dest.writeString(adNetwork!!.getName())
        dest.writeInt(adType!!.intValue)
        dest.writeString(adInfo!!.toString())
        dest.writeString(publisherID)
        dest.writeString(mediaID)
        dest.writeString(spotID)
    }

    companion object {

        /**
         * A disabled placeholder spot: banner type, NullAdNetwork, invalid AdInfo and empty IDs.
         */
        val NullAdSpot = AdSpot(false, Activity::class.java, NullAdNetwork(), AdType.BANNER, AdInfo.adInfoInvalid, "", "", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdSpot> {
            override fun createFromParcel(`in`: Parcel): AdSpot {
                return AdSpot(`in`)
            }

            override fun newArray(size: Int): Array<AdSpot?> {
                return arrayOfNulls(size)
            }
        }

        fun createWithString(targetActivityClass: Class<out Activity>, spotInfoString: String, adType: AdType): AdSpot {
            if (TextUtils.isEmpty(spotInfoString)) {
                return NullAdSpot
            }
            val p = Regex(",")
            // A limit of 3 keeps later commas in the last part. For example, "net,info,a,b" gives
            // ["net", "info", "a,b"].
            val texts = p.split(spotInfoString, 3).toTypedArray()
            val adNetwork = Ad.i().getAdNetwork(texts[0])
            if (adNetwork != null) {
                // Missing parts become empty strings, so "net" alone gives an empty info and an
                // empty ID text.
                val text1 = if (texts.size > 1) texts[1] else ""
                val text2 = if (texts.size > 2) texts[2] else ""
                return adNetwork.createSpot(targetActivityClass, adType, AdInfo.fromString(text1), text2)
            }
            // Thrown when the first field names no registered network.
            throw InvalidAdSpotException(String.format("%sAdNetwork was not registered for (%s)", texts[0], spotInfoString))
        }
    }
}
