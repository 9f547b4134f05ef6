/*
 * Replays one of two DictionaryPaging composable calls with a stored ButtonItem and start and end
 * values when invoked with a Composer and an Integer, returning Unit. Kind 0 calls nextButton; any
 * other value calls prevButton.
 */
package jp.co.valmera.dictionary.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeComposableLambda implements Function2 {
	public final ButtonItem item;
	public final int flags;
	public final DictionaryPaging owner;
	public final long end;
	public final long start;
	public final int kind;

	@Override
	public Object invoke(Object composerObject, Object changedObject) {
		int i = flags;
		switch (kind) {
			case 0:
				Composer composer = (Composer) composerObject;
				((Integer) changedObject).getClass();
				// The stored flags go on with their low bit set, so flags 2 become 3; the incoming
				// Integer is only cast and null-checked.
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
				owner.nextButton(item, start, end, composer, updateChangedFlags);
				return Unit.INSTANCE;
			default:
				Composer composer2 = (Composer) composerObject;
				((Integer) changedObject).getClass();
				int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
				owner.prevButton(item, start, end, composer2, updateChangedFlags2);
				return Unit.INSTANCE;
		}
	}

	/**
	 * start precedes end both in this parameter list and in the replayed call.
	 */
	public ModeComposableLambda(DictionaryPaging dictionaryPaging, ButtonItem buttonItem, long start, long end, int flags, int kind) {
		this.kind = kind;
		this.owner = dictionaryPaging;
		this.item = buttonItem;
		this.start = start;
		this.end = end;
		this.flags = flags;
	}
}
