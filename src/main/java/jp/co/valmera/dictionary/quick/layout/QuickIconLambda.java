/*
 * Replays DictionaryQuickSuggestion.ImageButton with a stored icon, size and click callback when
 * invoked with a Composer and an Integer, returning Unit.
 */
package jp.co.valmera.dictionary.quick.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuickIconLambda implements Function2 {
	public final DictionaryQuickSuggestion owner;
	public final ImageVector icon;
	public final float size;
	public final Function0 onClick;
	public final int changedFlags;
	public final int defaultFlags;

	@Override
	public Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		((Integer) changedObject).getClass();
		// changedFlags gains its low bit, so 0 becomes 1, while defaultFlags is passed through
		// unchanged; the incoming Integer is only cast and null-checked.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		owner.ImageButton(icon, size, onClick, composer, updateChangedFlags, defaultFlags);
		return Unit.INSTANCE;
	}

	/**
	 * Arguments keep the order ImageButton takes: icon, size and onClick, then the two flag words.
	 */
	public QuickIconLambda(DictionaryQuickSuggestion dictionaryQuickSuggestion, ImageVector imageVector, float size, Function0 onClick, int changedFlags, int defaultFlags) {
		this.owner = dictionaryQuickSuggestion;
		this.icon = imageVector;
		this.size = size;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}
}
