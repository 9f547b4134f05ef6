/*
 * Stores the arguments of one of two composable calls on DictionaryLicenseView and replays that
 * call when invoked with a Composer and an Integer, returning Unit. The kind field picks the
 * target: 0 calls Wiktionary, and any other value calls NationalKorean, each with the stored
 * modifier and text.
 */
package jp.co.valmera.dictionary.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DictionaryComposableLambda implements Function2 {
	public final int kind;
	public final DictionaryLicenseView owner;
	public final Modifier modifier;
	public final String text;
	public final int flags;

	@Override
	public Object invoke(Object composerObject, Object changedObject) {
		int i = flags;
		switch (kind) {
			case 0:
				Composer composer = (Composer) composerObject;
				((Integer) changedObject).getClass();
				// The stored flags get their low bit set before being passed on, so flags 6 become
				// 7 and flags 0 become 1; the incoming Integer is only cast and null-checked.
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
				owner.Wiktionary(modifier, text, composer, updateChangedFlags);
				return Unit.INSTANCE;
			default:
				Composer composer2 = (Composer) composerObject;
				((Integer) changedObject).getClass();
				int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
				owner.NationalKorean(modifier, text, composer2, updateChangedFlags2);
				return Unit.INSTANCE;
		}
	}

	public DictionaryComposableLambda(DictionaryLicenseView dictionaryLicenseView, Modifier modifier, String text, int flags, int kind) {
		this.kind = kind;
		this.owner = dictionaryLicenseView;
		this.modifier = modifier;
		this.text = text;
		this.flags = flags;
	}
}
