/*
 * Replays DictionaryQuickSuggestion.TextButton when invoked with a Composer and an Integer,
 * returning Unit. It passes the stored modifier, enabled state, minimum and maximum values, weight
 * and change callback.
 */
package jp.co.valmera.dictionary.quick.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickOptionsLambda implements Function2 {
	public final DictionaryQuickSuggestion owner;
	public final Modifier modifier;
	public final boolean enabled;
	public final int minValue;
	public final int maxValue;
	public final float weight;
	public final Function1 onChange;
	public final int changedFlags;
	public final int defaultFlags;

	@Override
	public Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		((Integer) changedObject).getClass();
		// changedFlags gains its low bit, so 6 becomes 7, and defaultFlags goes through unchanged;
		// the incoming Integer is only cast and null-checked, not read.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		owner.TextButton(modifier, enabled, minValue, maxValue, weight, onChange, composer, updateChangedFlags, defaultFlags);
		return Unit.INSTANCE;
	}

	/**
	 * Fields reach TextButton in constructor order, with the Composer inserted before the two flag
	 * words.
	 */
	public QuickOptionsLambda(DictionaryQuickSuggestion dictionaryQuickSuggestion, Modifier modifier, boolean enabled, int minValue, int maxValue, float weight, Function1 onChange, int changedFlags, int defaultFlags) {
		this.owner = dictionaryQuickSuggestion;
		this.modifier = modifier;
		this.enabled = enabled;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.weight = weight;
		this.onChange = onChange;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}
}
