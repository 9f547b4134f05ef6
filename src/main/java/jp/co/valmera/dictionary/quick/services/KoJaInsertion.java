/*
 * Pairs a RoomDatabase with a RecordInserter of kind 2, which inserts word rows into ko_ja.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.RoomDatabase;

public final class KoJaInsertion {
    public final RoomDatabase __db;
    public final RecordInserter __insertAdapter;

    public KoJaInsertion(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new RecordInserter(2);
    }
}
