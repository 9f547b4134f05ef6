/*
 * Builds the grid counterpart of the list tile content: the returned LazyGridScope lambda emits
 * one tappable 60dp rounded tile per result and reports taps through onCharacter. Tiles have no
 * outer padding, and every font size is the list version's size multiplied by 1.5. The
 * white-background rule for isPreCharacter is the same as in the list version.
 */
package jp.co.valmera.dictionary.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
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

@Composable
internal fun largeCharactersLayoutContent(
    results: List<AppkitTegakiResultModel>,
    isPreCharacter: Boolean,
    onCharacter: (AppkitTegakiResultModel) -> Unit,
): LazyGridScope.() -> Unit {
    return {
        // Empty results emit no cells, so results.first() below never runs on an empty list.
        items(
            results
        ) { r ->
            // isPreCharacter のときは先頭の候補だけ白背景にする
            val white = if (isPreCharacter && results.first() != r) {
                Color.Transparent
            } else {
                Color(0xFFFFFFFF)
            }
            // With no padding, any gap between the 60dp tiles must come from the grid itself. Clip
            // precedes clickable so the press indication stays within the rounded corners.
            Box(
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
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
                        fontSize = (AppkitTheme.sizes.bodyFontSize() * 1.5f).dpToSp(),
                        color = Color.Black
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = r.character,
                            fontSize = (AppkitTheme.sizes.captionFontSize() * 1.5f).dpToSp(),
                            color = Color.Black
                        )
                        Text(
                            text = r.kind,
                            fontSize = 10.dp.times(1.5f).dpToSp(),
                            color = Color.Black
                        )
                    }
                }
            }
        }
    }
}
