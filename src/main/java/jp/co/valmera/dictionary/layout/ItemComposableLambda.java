/*
 * Replays a DictionarySentenceLayout.itemLayout call with its stored value, item and onSelect
 * callback when invoked with a Composer and an Integer, returning Unit.
 */
package jp.co.valmera.dictionary.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemComposableLambda implements Function2 {
	public final int flags;
	public final Function1 onSelect;
	public final Item item;
	public final long value;
	public final DictionarySentenceLayout state;

	@Override
	public Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		((Integer) changedObject).getClass();
		// The incoming Integer is only cast and null-checked; the stored flags go on with their
		// low bit set, so 4 becomes 5.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
		state.itemLayout(value, item, onSelect, composer, updateChangedFlags);
		return Unit.INSTANCE;
	}

	public ItemComposableLambda(DictionarySentenceLayout dictionarySentenceLayout, long value, Item item, Function1 onSelect, int flags) {
		this.state = dictionarySentenceLayout;
		this.value = value;
		this.item = item;
		this.onSelect = onSelect;
		this.flags = flags;
	}
}
