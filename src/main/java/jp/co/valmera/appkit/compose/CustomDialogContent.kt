/*
 * Builds a dialog body: a white box with the caller's padded content and a top-right close button
 * that calls onDismiss. The class implements a composable function type, so an instance can be
 * passed where a composable lambda is expected; invoking it wraps the box in a rounded, elevated
 * Surface only when variant is 0.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppkitShapes

class CustomDialogContent(
    val content: @Composable BoxScope.() -> Unit,
    val onDismiss: () -> Unit,
    val variant: Int,   // 0=wrapped in Surface, otherwise plain Box
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Any nonzero variant, negatives included, draws the box without the Surface's shape and
        // elevation.
        if (variant == 0) {
            Surface(
                shape = RoundedCornerShape(AppkitShapes.baseSize),
                elevation = AppkitShapes.elevation,
                content = { box() }
            )
        } else {
            box()
        }
    }

    @Composable
    private fun box() {
        Box(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // Content fills the width, inset by twice baseSize horizontally and three times
            // vertically.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppkitShapes.baseSize * 2f, vertical = AppkitShapes.baseSize * 3f),
                contentAlignment = Alignment.TopStart,
                content = content
            )

            // Declared after the content so it draws on top; align sets TopEnd for this button
            // alone.
            AppkitButton.CardClose(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(AppkitShapes.baseSize * 0.5f),
                onClick = onDismiss
            )
        }
    }
}
