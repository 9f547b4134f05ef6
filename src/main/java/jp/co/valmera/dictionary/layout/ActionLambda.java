/*
 * Binds a one-argument callback to a fixed Item and exposes it as a no-argument Kotlin function
 * returning Unit.
 */
package jp.co.valmera.dictionary.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
	public final Function1 action;
	public final Item item;
	public final int kind;

	@Override
	public Object invoke() {
		// Both branches call action with item, so kind does not change behaviour.
		switch (kind) {
			case 0:
				action.invoke(item);
				return Unit.INSTANCE;
			default:
				action.invoke(item);
				return Unit.INSTANCE;
		}
	}

	public ActionLambda(Function1 action, Item item, int kind) {
		this.kind = kind;
		this.action = action;
		this.item = item;
	}
}
