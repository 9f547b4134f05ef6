/*
 * Pairs a RoomDatabase with a RecordInserter of kind 0, whose statement inserts rows into ja.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.RoomDatabase;

public final class JaInsertion {
    public final RoomDatabase __db;
    public final RecordInserter __insertAdapter;

    public JaInsertion(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new RecordInserter(0);
    }
}
