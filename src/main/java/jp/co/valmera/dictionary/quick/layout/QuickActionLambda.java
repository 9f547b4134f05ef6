/*
 * Binds a one-argument callback to a fixed QuickItem and exposes it as a no-argument Kotlin
 * function that returns Unit.
 */
package jp.co.valmera.dictionary.quick.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuickActionLambda implements Function0 {
	public final Function1 action;
	public final QuickItem item;
	public final int kind;

	@Override
	public Object invoke() {
		// Kinds 0, 1 and any other value make the identical call with item.
		switch (kind) {
			case 0:
				action.invoke(item);
				return Unit.INSTANCE;
			case 1:
				action.invoke(item);
				return Unit.INSTANCE;
			default:
				action.invoke(item);
				return Unit.INSTANCE;
		}
	}

	public QuickActionLambda(Function1 action, QuickItem quickItem, int kind) {
		this.kind = kind;
		this.action = action;
		this.item = quickItem;
	}
}
