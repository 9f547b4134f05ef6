/*
 * Pairs a RoomDatabase with a RecordInserter of kind 3, which inserts id, kanji and pronunciation
 * into radical.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.RoomDatabase;

public final class RadicalInsertion {
    public final RoomDatabase __db;
    public final RecordInserter __insertAdapter;

    public RadicalInsertion(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new RecordInserter(3);
    }
}
