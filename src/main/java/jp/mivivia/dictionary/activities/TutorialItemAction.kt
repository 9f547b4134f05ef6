/*
 * A function object that opens the tutorial screen from the given top activity.
 */
package jp.mivivia.dictionary.activities

class TutorialItemAction(private val activity: DictionaryTopActivity) : () -> Unit {

    override fun invoke() {
        DictionaryTutorialActivity.start(activity)
    }
}
