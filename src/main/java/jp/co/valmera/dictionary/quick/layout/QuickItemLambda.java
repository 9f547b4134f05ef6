/*
 * Renders a QuickSection header as a lazy-list item. It is invoked with a LazyItemScope, an index,
 * a Composer and changed flags, and each branch calls DictionaryQuickListLayouts.sectionLayout
 * with the section's title. The three kinds differ only in the trace key and label they report:
 * kind 0, kind 1, or any other value.
 */
package jp.co.valmera.dictionary.quick.layout;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class QuickItemLambda implements Function4 {
	public final QuickSection section;
	public final int kind;

	@Override
	public Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
		// Unboxing here throws on a null changed value; the index is only cast and null-checked
		// and is never used.
		int intValue = (Integer) changedObject;
		int i = kind;
		QuickSection quickSection = section;
		LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
		((Integer) indexObject).getClass();
		Composer composer = (Composer) composerObject;
		switch (i) {
			case 0:
				lazyItemScope.getClass();
				// shouldExecute gets whether intValue & 129 differs from 128, plus the low bit.
				// For intValue 128 that is false and 0; for 129 it is true and 1. When
				// shouldExecute returns false, the body is skipped via skipToGroupEnd.
				if (composer.shouldExecute((intValue & 129) != 128, intValue & 1)) {
					// Both trace calls are gated on isTraceInProgress and bracket the
					// sectionLayout call.
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(2052189723, intValue, -1,
								"jp.co.valmera.dictionary.quick.layout.DictionaryQuickFlow.FlowLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DictionaryQuickFlow.kt:57)");
					}
					String title = quickSection.title;
					DictionaryQuickListLayouts.INSTANCE.sectionLayout(title, composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				break;
			case 1:
				lazyItemScope.getClass();
				if (composer.shouldExecute((intValue & 129) != 128, intValue & 1)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-699409752, intValue, -1,
								"jp.co.valmera.dictionary.quick.layout.DictionaryQuickList.DeletableListLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DictionaryQuickList.kt:153)");
					}
					String title = quickSection.title;
					DictionaryQuickListLayouts.INSTANCE.sectionLayout(title, composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				break;
			default:
				lazyItemScope.getClass();
				if (composer.shouldExecute((intValue & 129) != 128, intValue & 1)) {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(368279211, intValue, -1,
								"jp.co.valmera.dictionary.quick.layout.DictionaryQuickList.ListLayout.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DictionaryQuickList.kt:124)");
					}
					String title = quickSection.title;
					DictionaryQuickListLayouts.INSTANCE.sectionLayout(title, composer, 48);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				} else {
					composer.skipToGroupEnd();
				}
				break;
		}
		return Unit.INSTANCE;
	}

	public QuickItemLambda(QuickSection quickSection, int kind) {
		this.kind = kind;
		this.section = quickSection;
	}
}
