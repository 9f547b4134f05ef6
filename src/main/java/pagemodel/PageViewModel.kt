package pagemodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

/**
 * A page of a screen with tabs: its tab title, and the calls when it is selected and left.
 */
abstract class PageViewModel : ViewModel() {
    @get:StringRes
    abstract val title: Int

    open fun start() {
    }

    open fun stop() {
    }

    /** The pages are kept by their screen's view model, which calls this when it is cleared. */
    public override fun onCleared() {
    }
}
