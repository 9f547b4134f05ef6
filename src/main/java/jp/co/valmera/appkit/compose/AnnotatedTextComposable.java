/*
 * Restart callback for AppkitComposeKt.appkitSegmented. It stores the modifier, item list, count,
 * font size and weight, five packed long values, a content lambda and two changed-flag words. When
 * invoked, it forwards all of them with the Composer it receives.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextComposable implements Function2 {
    public final Modifier modifier;
    public final ArrayList items;
    public final int count;
    public final float fontSize;
    public final FontWeight fontWeight;
    public final long color;
    public final long background;
    public final long border;
    public final long shadow;
    public final long highlight;
    public final Function2 content;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * Parameter names do not match the fields, and values are stored by position: trigger becomes
     * count, id becomes color, time becomes highlight and maxCount becomes content.
     */
    public AnnotatedTextComposable(Modifier modifier, ArrayList content, int trigger, float triggerCount, FontWeight trigger1, long id, long category, long dateStart, long dateEnd, long time, Function2 maxCount, int tag, int changed) {
        this.modifier = modifier;
        this.items = content;
        this.count = trigger;
        this.fontSize = triggerCount;
        this.fontWeight = trigger1;
        this.color = id;
        this.background = category;
        this.border = dateStart;
        this.shadow = dateEnd;
        this.highlight = time;
        this.content = maxCount;
        this.changedFlags = tag;
        this.changedFlags1 = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        // Only the first flag word gets bit 0 set before normalising; the second word,
        // changedFlags1, is normalised as stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        AppkitComposeKt.appkitSegmented(modifier, items, count, fontSize, fontWeight, color, background, border, shadow, highlight, content, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
