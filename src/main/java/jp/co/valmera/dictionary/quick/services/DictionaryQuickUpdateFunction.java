/*
 * Adapts three import routines to a one-argument function, passing the service fixed at
 * construction to the routine the variant picks.
 */
package jp.co.valmera.dictionary.quick.services;

import java.util.Dictionary;

import kotlin.jvm.functions.Function1;

public final class DictionaryQuickUpdateFunction implements Function1 {
    public final int variant;
    public final DictionaryQuickRoomService service;

    public DictionaryQuickUpdateFunction(DictionaryQuickRoomService service, int variant) {
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final Object invoke(Object it) {
        // An argument that is not a java.util.Dictionary throws ClassCastException here, before
        // any import runs.
        Dictionary dictionary = (Dictionary) it;

        // 0 goes to the kanji import, 1 to the radical import, and any other value to the ja
        // import.
        switch (this.variant) {
            case 0:
                return DictionaryQuickRoomService$update$2.importKanjiEntry(this.service, dictionary);
            case 1:
                return DictionaryQuickRoomService$update$2.importRadicalEntry(this.service, dictionary);
            default:
                return DictionaryQuickRoomService$update$2.importJaEntry(this.service, dictionary);
        }
    }
}
