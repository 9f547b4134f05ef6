/*
 * Composable that draws the appkit_review_blue drawable scaled to fill the width of the given
 * modifier, reached through a single shared instance.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

import jp.co.valmera.appkit.R$drawable;

public final class ReviewBanner {
    public static final ReviewBanner instance = new ReviewBanner();

    public final void BannerBlue(Modifier modifier, Composer composer, int changed) {
        int i;
        Composer startRestartGroup = composer.startRestartGroup(-1825645341);
        // When the caller has not already reported the modifier's state, the composer compares it:
        // changed gives 4 and unchanged gives 2. An unchanged modifier with changed 0 yields 2,
        // which lets the body be skipped.
        if ((changed & 6) == 0) {
            i = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        if (startRestartGroup.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1825645341, i, -1, "jp.co.valmera.appkit.compose.AppkitReview.BannerBlue (AppkitReview.kt:15)");
            }
            // Shifting by 6 moves the modifier's flag bits, 1 to 3, up to bits 7 to 9, masked by
            // 896, which is where Image reads its third parameter.
            ImageKt.Image(PainterResources_androidKt.painterResource(R$drawable.appkit_review_blue, startRestartGroup, 0), null, modifier, null, ContentScale.Companion_2.getFillWidth(), 0.0f, null, startRestartGroup, Painter.$stable | 24624 | ((i << 6) & 896), 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // The restart object receives the original changed value, not the computed one, so the
        // next run repeats the modifier check.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new androidx.compose.runtime.e_2(this, modifier, changed, 13));
        }
    }
}
