/*
 * Replays a stored composable call when invoked with a Composer and an Integer. Instances made
 * from DictionaryQuickInfo replay MarkupText. The TimePickerDialogDefaults constructor fixes kind
 * at 2, which routes to that class's static a. owner and text are typed Object because the classes
 * they hold differ by constructor.
 */
package jp.co.valmera.dictionary.quick.layout;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuickDialogLambda implements Function2 {
	public final Object owner;
	public final Object text;
	public final int changedFlags;
	public final int flags;
	public final int defaultFlags;
	public final int kind;

	/**
	 * text holds the Modifier here, and the default branch casts it back.
	 */
	public QuickDialogLambda(TimePickerDialogDefaults timePickerDialogDefaults, int flags, Modifier modifier, int changedFlags, int defaultFlags) {
		this.kind = 2;
		this.owner = timePickerDialogDefaults;
		this.flags = flags;
		this.text = modifier;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public Object invoke(Object composerObject, Object changedObject) {
		// Unboxing happens before the switch, so a null Integer fails here for every kind; only
		// the default branch uses this raw value, unchanged.
		int intValue = (Integer) changedObject;
		switch (kind) {
			case 0:
				Composer composer = (Composer) composerObject;
				((Integer) changedObject).getClass();
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				((DictionaryQuickInfo) owner).MarkupText((String) text, flags, composer, updateChangedFlags, defaultFlags);
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) composerObject;
				((Integer) changedObject).getClass();
				int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				((DictionaryQuickInfo) owner).MarkupText((String) text, flags, composer2, updateChangedFlags2, defaultFlags);
				return Unit.INSTANCE;
			// Because of these casts, an instance from the DictionaryQuickInfo constructor must be
			// given kind 0 or 1; any other kind fails with ClassCastException.
			default:
				return TimePickerDialogDefaults.a(
						(TimePickerDialogDefaults) owner, flags, (Modifier) text, changedFlags, defaultFlags, (Composer) composerObject, intValue);
		}
	}

	public QuickDialogLambda(DictionaryQuickInfo dictionaryQuickInfo, String text, int flags, int changedFlags, int defaultFlags, int kind) {
		this.kind = kind;
		this.owner = dictionaryQuickInfo;
		this.text = text;
		this.flags = flags;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}
}
