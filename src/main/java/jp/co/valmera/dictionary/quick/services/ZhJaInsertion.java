/*
 * Pairs a RoomDatabase with a RecordInserter of kind 4, which takes the default branch that
 * inserts into zh_ja.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.RoomDatabase;

public final class ZhJaInsertion {
    public final RoomDatabase __db;
    public final RecordInserter __insertAdapter;

    public ZhJaInsertion(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new RecordInserter(4);
    }
}
