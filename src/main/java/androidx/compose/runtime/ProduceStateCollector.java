/*
 * Collects a flow into a ProduceStateScope: each emitted value is written with setValue, and emit
 * returns Unit at once without suspending.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProduceStateCollector implements FlowCollector {
    public final ProduceStateScope scope;
    public final int kind;

    public ProduceStateCollector(ProduceStateScope produceStateScope, int kind) {
        this.kind = kind;
        this.scope = produceStateScope;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // Every kind value, including any outside 0 to 2, takes the same path, so kind does not
        // change what emit does.
        switch (this.kind) {
            case 0:
                this.scope.setValue(value);
                return Unit.INSTANCE;
            case 1:
                this.scope.setValue(value);
                return Unit.INSTANCE;
            case 2:
                this.scope.setValue(value);
                return Unit.INSTANCE;
            default:
                this.scope.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
