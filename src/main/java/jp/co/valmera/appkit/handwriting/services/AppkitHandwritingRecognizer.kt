/*
 * Wraps an HWR handwriting engine and turns its output into candidate strings. A license object is
 * built when the instance is created and handed to the engine in setup, which also picks the
 * dictionary and recognition mode; setup has to run before any recognize call. Recognition takes
 * ink data and size from an AppkitHandwritingView, runs the engine, and converts up to max result
 * code points into strings. After each candidate, the kanji pair table is searched, and the paired
 * first character is appended next to it. The last mode sent to the engine is cached, so the
 * mode-taking recognize only switches when the mode differs.
 */
package jp.co.valmera.appkit.handwriting.services

import android.content.Context
import corp.pux.license.LicenseInfo
import corp.pux.rakuhira.rakuhira.HWR
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingView

/**
 * Instances keep state across calls, namely the engine and the cached mode, so a dictionary and
 * mode chosen once stay in effect for later recognitions.
 */
class AppkitHandwritingRecognizer(context: Context) {

    /**
     * Every method drives this single engine instance, so the data set, execution and result read
     * inside recognize all act on the same object.
     */
    private val hwr = HWR(context)
    /**
     * Built once at construction and only passed to the engine by hwrInit in setup.
     */
    private val license = HWR.JNIHwrLicense().apply {
        body = LicenseInfo.LICENSE_INFO
        len = 240
        // The qualifier targets the license object's own field; the unqualified right-hand side
        // resolves to the constructor's Context parameter.
        this.context = context
    }

    // Maps a kanji (first) to characters the engine may return in its place (second).
    private val correctKanjisMap = arrayOf(
        "\u4e19" to "\u4e21",
        "\u4e39" to "\u7528",
        "\u4e5e" to "\u51ab\u5e7f",
        "\u4e80" to "\u83d6",
        "\u4e86" to "\u4e01",
        "\u4eab" to "\u4ea8",
        "\u4ef0" to "\u4f3d",
        "\u5023" to "\u6db2",
        "\u5049" to "\u50b5\u50c5\u969c",
        "\u508d" to "\u50d5\u8650",
        "\u50c5" to "\u50f5",
        "\u514b" to "\u5fd7",
        "\u5197" to "\u65a4",
        "\u51c4" to "\u6dd2",
        "\u51c6" to "\u500d\u6ea2\u96c0",
        "\u52df" to "\u8513\u847a",
        "\u52fe" to "\u52ff",
        "\u5320" to "\u65a4\u531d\u5e81\u81e3\u540e\u533a",
        "\u533f" to "\u96fb\u5192",
        "\u53ca" to "\u4e43",
        "\u53f1" to "\u6bd4",
        "\u553e" to "\u5680\u8209\u5629\u91cd\u5870\u552e\u5b78",
        "\u5589" to "\u4fdf\u4faf\u5540\u87ef",
        "\u559a" to "\u57e0\u5965",
        "\u5606" to "\u6f22",
        "\u56da" to "\u7530",
        "\u5751" to "\u5c11\u574a",
        "\u586b" to "\u58c7\u771e\u8ca2\u8cb7\u5674",
        "\u58cc" to "\u58d5\u856a\u8549\u56a2\u84d1",
        "\u58f1" to "\u5409",
        "\u59a8" to "\u574a\u59d1",
        "\u5ac9" to "\u7a49\u8ebe",
        "\u5b9c" to "\u5ba3",
        "\u5c0b" to "\u5bb0\u83f1",
        "\u5de7" to "\u5de5",
        "\u5dfe" to "\u5185",
        "\u5f14" to "\u5f17",
        "\u5fae" to "\u5fb4",
        "\u6065" to "\u53d6",
        "\u6075" to "\u60aa\u5c02\u60a3\u839e\u539a",
        "\u60e8" to "\u6e2f",
        "\u60f0" to "\u60c5",
        "\u614e" to "\u618e",
        "\u6168" to "\u6982",
        "\u61a4" to "\u6f70",
        "\u61a7" to "\u649e\u50f5\u5e62",
        "\u6271" to "\u6280",
        "\u628a" to "\u6253",
        "\u6291" to "\u6298",
        "\u635c" to "\u57cb",
        "\u638c" to "\u8ca2",
        "\u63aa" to "\u66ff",
        "\u643a" to "\u58cc\u5b22\u6e7e\u6f22",
        "\u6589" to "\u58f0\u610f\u5352\u5f04",
        "\u65a5" to "\u4ed8\u540e\u53cb\u5e02",
        "\u673d" to "\u6728",
        "\u67c4" to "\u6822\u677f\u6803",
        "\u685f" to "\u6973",
        "\u68cb" to "\u69d9",
        "\u697c" to "\u6919",
        "\u6b53" to "\u53e1",
        "\u6c5a" to "\u592b",
        "\u6d78" to "\u6f2b\u8650\u6f20\u5c4b",
        "\u6e21" to "\u6f09\u6f20",
        "\u6e9d" to "\u6edd\u5eb8\u616e",
        "\u6f02" to "\u6f22",
        "\u708a" to "\u6c83\u4f7c\u7396",
        "\u7126" to "\u96bb\u86cb",
        "\u7159" to "\u50c5",
        "\u7169" to "\u614e",
        "\u716e" to "\u610f",
        "\u723d" to "\u4e58\u83a2",
        "\u7259" to "\u4e07\u5140",
        "\u72ed" to "\u631f",
        "\u7336" to "\u798f\u50ac\u63e1\u64ad",
        "\u7573" to "\u7f6e\u8cb7",
        "\u75b2" to "\u6e21",
        "\u75e9" to "\u763b\u7630\u50c5\u6f22\u9ebe\u75fa\u761f\u5ee1\u75cd\u5875\u5eab\u51dc\u7cdc",
        "\u76f2" to "\u8ca2",
        "\u76fe" to "\u7709",
        "\u7766" to "\u8d10\u778e",
        "\u77ad" to "\u66b8",
        "\u77b3" to "\u5e62",
        "\u7a3d" to "\u7a61",
        "\u7a4f" to "\u61b6",
        "\u7a6b" to "\u7372\u511f\u7a63",
        "\u7a9f" to "\u847a\u61b2",
        "\u7b8b" to "\u8462\u7bf6",
        "\u7be4" to "\u96c6\u9d2c",
        "\u7c9b" to "\u5a41",
        "\u7e55" to "\u81b3",
        "\u7f9e" to "\u7740\u83f1",
        "\u7fa8" to "\u8558\u8c6a\u83f1\u84d1\u58fd\u5922\u582f\u88a4",
        "\u810a" to "\u5d19",
        "\u816b" to "\u81b3",
        "\u819a" to "\u5c64",
        "\u81c6" to "\u61b6\u81b3",
        "\u81fc" to "\u767d",
        "\u822c" to "\u6934",
        "\u8237" to "\u5047\u7729",
        "\u8247" to "\u7766",
        "\u8276" to "\u8277",
        "\u82db" to "\u82e6\u82e7",
        "\u8302" to "\u8299",
        "\u83ef" to "\u7ae0\u66c7\u5584\u7562\u8463\u847a\u970a",
        "\u845b" to "\u8526\u847a\u83d6\u8513\u8541",
        "\u84c4" to "\u7f6e\u970a",
        "\u84cb" to "\u970a\u76e1\u7ae0\u8549",
        "\u8511" to "\u5609\u847a\u88f9\u85a8\u84d1\u85af\u88f3",
        "\u8584" to "\u5875",
        "\u85a6" to "\u8549",
        "\u85e9" to "\u85af",
        "\u865e" to "\u5875",
        "\u871c" to "\u7a96\u5be7\u8cd3\u727d\u8703",
        "\u8877" to "\u54c0\u8870",
        "\u88fe" to "\u88d9",
        "\u8a17" to "\u8a71",
        "\u8a73" to "\u8a9e",
        "\u8ae6" to "\u8b17\u8b2b",
        "\u8afe" to "\u8a9e",
        "\u8c8c" to "\u8c8e\u7425",
        "\u8cab" to "\u8cb7\u8ca2",
        "\u8cc4" to "\u86f8",
        "\u8d66" to "\u6562",
        "\u8fb1" to "\u5bb0",
        "\u8fc5" to "\u8fd1",
        "\u9014" to "\u4f59",
        "\u9042" to "\u9010\u9017\u9054",
        "\u9045" to "\u9054",
        "\u9055" to "\u8549",
        "\u905c" to "\u9059\u9042\u9050\u9056\u9036\u9072\u7b39\u9068\u7b75\u9015\u7d72\u905e",
        "\u9061" to "\u9082",
        "\u9063" to "\u6f70",
        "\u906e" to "\u9060\u6f09",
        "\u9075" to "\u5c0a\u5c0e",
        "\u919c" to "\u8f44\u97a0\u89b3\u9e9f",
        "\u91dc" to "\u91e1",
        "\u920d" to "\u91e6",
        "\u9298" to "\u925b",
        "\u92f3" to "\u9306",
        "\u9375" to "\u93e4",
        "\u9396" to "\u93ae",
        "\u9591" to "\u9589\u958b",
        "\u95b2" to "\u805e",
        "\u9694" to "\u969c\u50ad",
        "\u9699" to "\u5e43\u969b\u968d\u6a14\u96b2",
        "\u96f0" to "\u60aa\u727d",
        "\u9707" to "\u8549",
        "\u9803" to "\u8cad\u57a3\u8ca0\u5704",
        "\u98e2" to "\u5275",
        "\u990c" to "\u98ed\u8755",
        "\u9aea" to "\u8c6a\u5be1\u610f\u727d\u5922\u7121\u871c\u8475\u66c7\u8466\u84d1",
        "\u9b31" to "\u7228",
        "\u9f34" to "\u9f39",
        "\u9f34" to "\u9f39",
        "\u9f09" to "\u7ac8\u9f07\u9f02\u9f03",
    )

    /**
     * Runs one recognition pass and returns the distinct candidates in engine order, each possibly
     * followed by a kanji from the pair table, so the list can hold up to twice count entries.
     */
    private fun recognize(
        inkData: Array<ShortArray>,
        width: Int,
        height: Int,
        max: Int
    ): List<String> {
        // The view's pixel size is passed as Double alongside the stroke data, so the engine sees
        // the drawing area the ink was captured in.
        hwr.setRecgDataIdata(inkData, width.toDouble(), height.toDouble())
        val hit = hwr.hwrExec()
        // A zero or negative hit count means no candidates, so the result array is not read at
        // all.
        if (hit <= 0.toShort()) return emptyList()
        val result = hwr.recgResult
        // Example: a hit of 8 with max 5 gives count 5, and a hit of 3 with max 5 gives 3; a max
        // of zero or less makes the loop empty and returns an empty list.
        val count = hit.toInt().coerceAtMost(max)
        val list = ArrayList<String>()
        for (i in 0 until count) {
            // Each result entry is a Unicode code point, and toChars yields a surrogate pair for
            // code points outside the Basic Multilingual Plane, so such characters become a
            // two-char String.
            val char = String(Character.toChars(result[i]))
            // Repeated engine results are dropped while first-seen order is kept, so the list may
            // end up shorter than count.
            if (!list.contains(char)) list.add(char)
            // Example: with candidates A then B, if A appears in the second string of a pair whose
            // first is K, the list becomes A, K, B; if B also leads to K, K is not added again.
            for (pair in correctKanjisMap) {
                if (pair.second.contains(char)) {
                    if (!list.contains(pair.first)) list.add(pair.first)
                    // Only the first pair whose second string contains the character is used;
                    // later pairs that also list it are ignored.
                    break
                }
            }
        }
        // Returns a fresh read-only copy rather than the working ArrayList.
        return list.toList()
    }

    /**
     * Initializes the handwriting recognition engine. This method should be called before using
     * the `recognize` methods.
     *
     * @param dicId Dictionary id.
     * @param mode Recognition mode.
     */
    fun setup(dicId: Int, mode: Short) {
        // The dictionary is selected before hwrInit receives the license, and the mode is applied
        // after initialization.
        hwr.changeHwrDic(dicId)
        hwr.hwrInit(license)
        // Caching the mode here lets the mode-taking recognize skip a redundant hwrMode call when
        // it is passed the same value.
        this.mode = mode
        hwr.hwrMode(mode)
    }

    /**
     * Executes handwriting recognition and returns a list of at most `max` candidate strings.
     * @param view The handwriting view.
     *
     * @param max The number of strings to retrieve as recognition candidates.
     * @return List of recognized strings, or an empty list if recognition fails.
     */
    fun recognize(view: AppkitHandwritingView, max: Int): List<String> =
        recognize(view.inkDat, view.width, view.height, max)

    /**
     * Executes handwriting recognition and returns a list of at most `max` candidate strings.
     * The engine is switched to the `mode` argument first if it differs from the current mode.
     *
     * @param mode Recognition mode.
     * @param view The handwriting view.
     * @param max The number of strings to retrieve as recognition candidates.
     * @return List of recognized strings, or an empty list if recognition fails.
     */
    fun recognize(mode: Short, view: AppkitHandwritingView, max: Int): List<String> {
        // The engine is only switched when the requested mode differs, and the new value stays in
        // effect for later two-argument recognize calls.
        if (this.mode != mode) {
            this.mode = mode
            hwr.hwrMode(mode)
        }
        return recognize(view, max)
    }

    /**
     * Starts at 0 before setup runs, so a recognize call with mode 0 at that point sends no
     * hwrMode call to the engine.
     */
    private var mode: Short = 0
}
