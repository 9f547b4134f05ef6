/*
 * Packages a composable call and its captured arguments as a Function2 of a Composer and an
 * Integer, so the call can be made again with a new Composer. Kinds 0 to 2 forward two stored
 * objects, a boolean and the change flags to static helpers in selection and material code. Kinds
 * 3 to 5 and the default call one of four item-layout methods on a DictionaryQuickInfo. The two
 * constructors differ only in where the boolean sits among their parameters, and both fill the
 * same five fields.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInfo;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * These are the change flags captured from the original call; the item-layout branches adjust
     * them before each reuse.
     */
    public final int changed;

    public ComposableContentFunction2(boolean z, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        int iUpdateChangedFlags;
        int iUpdateChangedFlags2;
        switch (this.kind) {
            case 0:
                // For kinds 0 to 2, the Integer second argument is unboxed and passed beside the
                // stored flags, not merged into them.
                return AndroidSelectionHandles_androidKt.d((Modifier) this.first, (Function0) this.second, this.flag, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TextFieldSelectionManagerKt.c(this.flag, (ResolvedTextDirection) this.first, (TextFieldSelectionManager) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return LabelKt.c(this.flag, (TooltipState) this.first, (MutableInteractionSource) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // Bit 0 is set on the stored flags before updateChangedFlags adjusts them; for
                // example, a stored 4 goes in as 5. The Integer argument of invoke is ignored in
                // this branch and in the three below.
                iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((DictionaryQuickInfo) this.first).KoJaItemLayout((DictionaryQuickKoJaModel) this.second, this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                // Same pattern as kind 3, but with a DictionaryQuickZhJaModel and ZhJaItemLayout.
                iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((DictionaryQuickInfo) this.first).ZhJaItemLayout((DictionaryQuickZhJaModel) this.second, this.flag, (Composer) obj, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 5:
                iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((DictionaryQuickInfo) this.first).KanjiItemLayout((DictionaryQuickKanjiModel) this.second, this.flag, (Composer) obj, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Any kind above 5 lands here and reads the second object as a DictionaryQuickJaModel,
            // so a mismatched object throws ClassCastException.
            default:
                iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((DictionaryQuickInfo) this.first).JaItemLayout((DictionaryQuickJaModel) this.second, this.flag, (Composer) obj, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public ComposableContentFunction2(Object obj, Object obj2, boolean z, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.changed = i;
    }
}
