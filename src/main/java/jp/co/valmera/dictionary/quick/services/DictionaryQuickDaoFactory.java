/*
 * Each invoke builds a new insertion object over the one database given at construction, and the
 * variant picks which of five kinds it is, so one class serves as five separate no-argument
 * factories.
 */
package jp.co.valmera.dictionary.quick.services;

import kotlin.jvm.functions.Function0;

public final class DictionaryQuickDaoFactory implements Function0 {
    public final int variant;
    /**
     * Shared by every object this factory creates; invoke never replaces it.
     */
    public final DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl database;

    public DictionaryQuickDaoFactory(DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl database, int variant) {
        this.variant = variant;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl database = this.database;
        // Variant 0 gives ZhJaInsertion, 1 KoJaInsertion, 2 KanjiInsertion and 3 RadicalInsertion;
        // any other value, negatives included, falls to JaInsertion, so an unexpected variant
        // yields a ja inserter rather than an error.
        switch (variant) {
            case 0: {
                int version = DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl.relevantDatabaseVersion;
                return new ZhJaInsertion(database);
            }

            case 1: {
                int version = DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl.relevantDatabaseVersion;
                return new KoJaInsertion(database);
            }
            case 2: {
                int version = DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl.relevantDatabaseVersion;
                return new KanjiInsertion(database);
            }
            case 3: {
                int version = DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl.relevantDatabaseVersion;
                return new RadicalInsertion(database);
            }

            default: {
                int version = DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl.relevantDatabaseVersion;
                return new JaInsertion(database);
            }
        }

    }
}
