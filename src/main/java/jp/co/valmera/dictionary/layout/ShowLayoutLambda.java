/*
 * Replays one of three DictionaryList image composables with a stored long value when invoked with
 * a Composer and an Integer, returning Unit. Kind 0 calls arrowImage and 1 calls webImage. Any
 * other value, such as 2 or 7, calls voiceImage.
 */
package jp.co.valmera.dictionary.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowLayoutLambda implements Function2 {
	public final long value;
	public final int flags;
	public final int kind;
	public final DictionaryList owner;

	@Override
	public Object invoke(Object composerObject, Object changedObject) {
		int i = flags;
		switch (kind) {
			case 0:
				Composer composer = (Composer) composerObject;
				((Integer) changedObject).getClass();
				// Each branch passes the stored flags with the low bit set, so flags 8 become 9;
				// the incoming Integer is only cast and null-checked.
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
				owner.arrowImage(value, composer, updateChangedFlags);
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) composerObject;
				((Integer) changedObject).getClass();
				int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
				owner.webImage(value, composer2, updateChangedFlags2);
				return Unit.INSTANCE;
			default:
				Composer composer3 = (Composer) composerObject;
				((Integer) changedObject).getClass();
				int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
				owner.voiceImage(value, composer3, updateChangedFlags3);
				return Unit.INSTANCE;
		}
	}

	public ShowLayoutLambda(DictionaryList dictionaryList, long value, int flags, int kind) {
		this.kind = kind;
		this.owner = dictionaryList;
		this.value = value;
		this.flags = flags;
	}
}
