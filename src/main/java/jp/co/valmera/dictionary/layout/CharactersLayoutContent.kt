/*
 * Produces the item content for a lazy list of result models. The returned lambda emits one
 * tappable 40dp rounded tile per result and reports taps through onCharacter. A tile shows the
 * character alone, or the character above its kind label when kind is non-empty. When
 * isPreCharacter is true, only the first result gets the white background.
 */
package jp.co.valmera.dictionary.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppkitTheme
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.tegaki.model.AppkitTegakiResultModel

/**
 * Returns a LazyListScope lambda instead of emitting UI itself, so the hosting lazy list applies
 * it. Results and the callback are captured at this call.
 */
@Composable
internal fun charactersLayoutContent(
    results: List<AppkitTegakiResultModel>,
    isPreCharacter: Boolean,
    onCharacter: (AppkitTegakiResultModel) -> Unit,
): LazyListScope.() -> Unit {
    return {
        // An empty list emits no items, so results.first() below is only reached when an element
        // exists.
        items(results) { r ->
            // isPreCharacter のときは先頭の候補だけ白背景にする
            val white = if (isPreCharacter && results.first() != r) {
                Color.Transparent
            } else {
                Color(0xFFFFFFFF)
            }
            // Padding sits outside the 40dp size, so each slot spans 44dp wide (2 + 40 + 2). Clip
            // comes before clickable so the press indication keeps the 4dp rounded corners.
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .width(40.dp)
                    .height(40.dp)
                    .background(color = white, shape = RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        onCharacter(r)
                    },
                contentAlignment = Alignment.Center,
            ) {
                if (r.kind.isEmpty()) {
                    Text(
                        text = r.character,
                        fontSize = AppkitTheme.sizes.bodyFontSize().dpToSp(),
                        color = Color.Black
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = r.character,
                            fontSize = AppkitTheme.sizes.captionFontSize().dpToSp(),
                            color = Color.Black
                        )
                        Text(
                            text = r.kind,
                            fontSize = 10.dp.dpToSp(),
                            color = Color.Black
                        )
                    }
                }
            }
        }
    }
}
