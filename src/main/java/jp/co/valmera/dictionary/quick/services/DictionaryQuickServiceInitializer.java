/*
 * Holds one DictionaryQuickRoomService, created when the class loads. initialize passes it,
 * wrapped in a callback, to DictionaryRoomDatabases.resetIfVersionChanged, then makes a second
 * call with another callback that takes no service.
 */
package jp.co.valmera.dictionary.quick.services;

import kotlin.Lazy;

import kotlinx.coroutines.g0_2;
import kotlinx.coroutines.i0;
import kotlinx.coroutines.t0;

import jp.co.valmera.dictionary.service.DictionaryRoomDatabases;
import l8.d_2;
import l8.e_2;

abstract public class DictionaryQuickServiceInitializer {
    static public final DictionaryQuickRoomService service = new DictionaryQuickRoomService();

    static public void initialize() {
        Lazy lazy = DictionaryRoomDatabases.lazyInstance;
        DictionaryRoomDatabases.resetIfVersionChanged(
                new DictionaryQuickDataService$initialize$1(service)
        );

        e_2 dispatcher = t0.a;
        i0.r(g0_2.a(d_2.a), null, null, new DictionaryQuickDataService$initialize$2(null), 3);
    }
}
