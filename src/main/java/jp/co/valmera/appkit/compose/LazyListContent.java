package jp.co.valmera.appkit.compose;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import jp.co.valmera.dictionary.layout.DictionaryLayoutContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Fills a LazyColumn with one row per list entry, with the variant choosing the row builder.
 * Variant 0 draws rows through ItemListContent with a MutableState payload. Any other variant uses
 * DictionaryLayoutContent with a Function1 payload. Both branches pass the same things to
 * LazyListScope.items: the list size as the count, a key function, ListGetAction in the
 * content-type slot, and a tracked composable row lambda.
 */
public final class LazyListContent implements Function1 {
    /**
     * 0 selects ItemListContent; every other value selects DictionaryLayoutContent.
     */
    public final int variant;
    public final List items;
    public final long key;
    /**
     * Cast to MutableState when variant is 0 and to Function1 otherwise, so a payload of the wrong
     * kind throws ClassCastException on the first invoke.
     */
    public final Object payload;

    public LazyListContent(List list, long j, Object obj, int i) {
        this.variant = i;
        this.items = list;
        this.key = j;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LazyListScope LazyColumn = (LazyListScope) obj;
                MutableState mutableState = (MutableState) this.payload;
                com.fasterxml.jackson.module.kotlin.a_2 switchFunction1 = new com.fasterxml.jackson.module.kotlin.a_2(11);
                List list = this.items;
                // Key 802480018 with tracking on lets Compose match this row lambda across
                // recompositions; ItemListContent receives the list twice.
                LazyColumn.items(list.size(), new androidx.compose.runtime.t_2(2, switchFunction1, list), new ListGetAction(list, 0), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new ItemListContent(list, this.key, mutableState, list)));
                return Unit.INSTANCE;
            default:
                LazyListScope LazyColumn2 = (LazyListScope) obj;
                Function1 function1 = (Function1) this.payload;
                com.fasterxml.jackson.module.kotlin.a_2 switchFunction12 = new com.fasterxml.jackson.module.kotlin.a_2(20);
                List list2 = this.items;
                // Uses ListGetAction variant 1 and the same lambda key as the other branch.
                LazyColumn2.items(list2.size(), new androidx.compose.runtime.t_2(3, switchFunction12, list2), new ListGetAction(list2, 1), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new DictionaryLayoutContent(list2, this.key, function1)));
                return Unit.INSTANCE;
        }
    }
}
