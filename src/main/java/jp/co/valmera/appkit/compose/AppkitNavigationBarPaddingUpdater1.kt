package jp.co.valmera.appkit.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import com.google.common.collect.Comparators.max

// Keeps the padding at the widest width measured so far.
internal class AppkitNavigationBarPaddingUpdater1 (private val paddingState: MutableIntState) : Function1<LayoutCoordinates, Unit>{

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // This only grows: widths 40 then 32 leave the padding at 40, matching the widest side.
        paddingState.intValue = max(paddingState.intValue, layoutCoordinates.size.width)
        return
    }
}
