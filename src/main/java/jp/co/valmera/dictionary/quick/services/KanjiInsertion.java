/*
 * Pairs a RoomDatabase with a RecordInserter of kind 1, which binds all seventeen kanji columns.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.RoomDatabase;

public final class KanjiInsertion {
    public final RoomDatabase __db;
    public final RecordInserter __insertAdapter;

    public KanjiInsertion(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new RecordInserter(1);
    }
}
