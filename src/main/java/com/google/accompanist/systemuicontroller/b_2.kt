package com.google.accompanist.systemuicontroller

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * A translucent black scrim color and a function that lays it over a color.
 */
internal abstract class b_2 {
    internal companion object {
        /**
         * Lays 30% black over the color. a is read only when the lambda runs, so declaring it
         * after b is fine.
         */
        internal val b: (Color) -> Color = { original -> a.compositeOver(original) }
        internal val a = Color(
                red = 0F,
                green = 0F,
                blue = 0F,
                alpha = 0.3F
        )
    }
}
