/*
 * Describes to Room the schema of a version-1 database with five dictionary tables, and hooks into
 * its open lifecycle. Room calls createAllTables for a fresh file and dropAllTables when it wipes
 * the schema. onValidateSchema compares each table as it exists on disk with the shape built here,
 * and onOpen passes the connection to the owning database. The identity hash given to the
 * superclass is the one createAllTables stores in room_master_table, which is how Room later tells
 * that a file was built for this schema.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DictionaryQuickOpenDelegate extends RoomOpenDelegate {
    public final DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl database;

    public DictionaryQuickOpenDelegate(DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl database) {
        // The arguments are schema version 1, then the current and the legacy identity hash; Room
        // compares the stored hash with the first one, so changing the tables without changing the
        // hashes leaves them out of step.
        super(1, "2a951b9fce42b28c330578c2ccd54dbc", "a0676ade1cf70a4ddf33e429316ade18");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Every table keys on a single TEXT column, so a second row with the same word or id fails
        // the primary key unless the insert replaces it; IF NOT EXISTS lets this run again on a
        // file that already has the table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ja` (`word` TEXT NOT NULL, `pronunciation` TEXT NOT NULL, `definition` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`word`))");
        // ja, ko_ja and zh_ja each get a non-unique index on order alone, while kanji gets one
        // composite index and radical gets none, matching the index sets onValidateSchema expects.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_ja_order` ON `ja` (`order`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `kanji` (`id` TEXT NOT NULL, `unicode` INTEGER NOT NULL, `ivs` TEXT NOT NULL, `onPronunciation` TEXT NOT NULL, `onJHSPronunciation` TEXT NOT NULL, `onHSPronunciation` TEXT NOT NULL, `onUncommonPronunciation` TEXT NOT NULL, `kunPronunciation` TEXT NOT NULL, `kunJHSPronunciation` TEXT NOT NULL, `kunHSPronunciation` TEXT NOT NULL, `kunUncommonPronunciation` TEXT NOT NULL, `strokeCount` INTEGER NOT NULL, `radicalId` TEXT NOT NULL, `grade` TEXT NOT NULL, `type` TEXT NOT NULL, `normalKanjiId` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // With the columns in the order unicode, ivs, order, a lookup by code point, or by code
        // point and ivs, can use the index, and rows within each match come sorted by order.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_kanji_unicode_ivs_order` ON `kanji` (`unicode`, `ivs`, `order`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ko_ja` (`word` TEXT NOT NULL, `pronunciation` TEXT NOT NULL, `definition` TEXT NOT NULL, `license` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`word`))");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_ko_ja_order` ON `ko_ja` (`order`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `radical` (`id` TEXT NOT NULL, `kanji` TEXT NOT NULL, `pronunciation` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `zh_ja` (`word` TEXT NOT NULL, `pronunciation` TEXT NOT NULL, `definition` TEXT NOT NULL, `license` TEXT NOT NULL, `language` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`word`))");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_zh_ja_order` ON `zh_ja` (`order`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so recreating the tables
        // overwrites the stored hash instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a951b9fce42b28c330578c2ccd54dbc')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Only the five entity tables are dropped; room_master_table stays, and createAllTables
        // later rewrites its single row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ja`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `kanji`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ko_ja`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `radical`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `zh_ja`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        int version = DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl.relevantDatabaseVersion;
        // Hands the opened connection to the owning database's invalidation tracker setup, which
        // is the only work done on open.
        this.database.internalInitInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Runs before migrations: DBUtil.dropFtsSyncTriggers removes the triggers Room uses to
        // keep FTS tables in sync.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Checks the five tables in the same order they are created and stops at the first mismatch,
     * so a false result names only that table; success comes only when all five match.
     */
    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection connection) {
        Map linkedHashMap = new LinkedHashMap();
        // The column arguments are name, declared type, NOT NULL, position in the primary key (1
        // for the sole key column, 0 for the rest), default value and origin; every column here is
        // NOT NULL with no default, matching the DDL.
        linkedHashMap.put("word", new TableInfo.Column("word", "TEXT", true, 1, (String) null, 1));
        linkedHashMap.put("pronunciation", new TableInfo.Column("pronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("order", new TableInfo.Column("order", "INTEGER", true, 0, (String) null, 1));
        // The first set holds foreign keys and stays empty for every table here; the second holds
        // the expected indices.
        Set linkedHashSet = new LinkedHashSet();
        Set linkedHashSet2 = new LinkedHashSet();
        // The index is non-unique with one ascending column; if it is missing or unique on disk,
        // the equals check fails and validation reports ja.
        linkedHashSet2.add(new TableInfo.Index("index_ja_order", false, CollectionsKt.listOf("order"), CollectionsKt.listOf("ASC")));
        TableInfo expected = new TableInfo("ja", linkedHashMap, linkedHashSet, linkedHashSet2);
        TableInfo.Companion companion = TableInfo.Companion;
        // Reads the actual shape of ja from the open connection; on failure the message carries
        // the table, its model class and both descriptions, so the difference can be seen side by
        // side.
        TableInfo existing = companion.read(connection, "ja");
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "ja(jp.co.valmera.dictionary.quick.models.DictionaryQuickJaRoomModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        // kanji has seventeen columns, all NOT NULL, with id as its only key column; unicode,
        // strokeCount and order are the INTEGER ones.
        linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        linkedHashMap.put("unicode", new TableInfo.Column("unicode", "INTEGER", true, 0, (String) null, 1));
        linkedHashMap.put("ivs", new TableInfo.Column("ivs", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("onPronunciation", new TableInfo.Column("onPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("onJHSPronunciation", new TableInfo.Column("onJHSPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("onHSPronunciation", new TableInfo.Column("onHSPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("onUncommonPronunciation", new TableInfo.Column("onUncommonPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("kunPronunciation", new TableInfo.Column("kunPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("kunJHSPronunciation", new TableInfo.Column("kunJHSPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("kunHSPronunciation", new TableInfo.Column("kunHSPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("kunUncommonPronunciation", new TableInfo.Column("kunUncommonPronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("strokeCount", new TableInfo.Column("strokeCount", "INTEGER", true, 0, (String) null, 1));
        linkedHashMap.put("radicalId", new TableInfo.Column("radicalId", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("grade", new TableInfo.Column("grade", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("normalKanjiId", new TableInfo.Column("normalKanjiId", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("order", new TableInfo.Column("order", "INTEGER", true, 0, (String) null, 1));
        linkedHashSet = new LinkedHashSet();
        linkedHashSet2 = new LinkedHashSet();
        // Expected as a three-column ascending index, and the column list must match in order.
        linkedHashSet2.add(new TableInfo.Index("index_kanji_unicode_ivs_order", false, CollectionsKt.listOf("unicode", "ivs", "order"), CollectionsKt.listOf("ASC", "ASC", "ASC")));
        expected = new TableInfo("kanji", linkedHashMap, linkedHashSet, linkedHashSet2);
        existing = companion.read(connection, "kanji");
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "kanji(jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiRoomModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        linkedHashMap = new LinkedHashMap();
        // ko_ja differs from ja only by the extra license column.
        linkedHashMap.put("word", new TableInfo.Column("word", "TEXT", true, 1, (String) null, 1));
        linkedHashMap.put("pronunciation", new TableInfo.Column("pronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("license", new TableInfo.Column("license", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("order", new TableInfo.Column("order", "INTEGER", true, 0, (String) null, 1));
        linkedHashSet = new LinkedHashSet();
        linkedHashSet2 = new LinkedHashSet();
        linkedHashSet2.add(new TableInfo.Index("index_ko_ja_order", false, CollectionsKt.listOf("order"), CollectionsKt.listOf("ASC")));
        expected = new TableInfo("ko_ja", linkedHashMap, linkedHashSet, linkedHashSet2);
        existing = companion.read(connection, "ko_ja");
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "ko_ja(jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaRoomModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
        linkedHashMap.put("kanji", new TableInfo.Column("kanji", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("pronunciation", new TableInfo.Column("pronunciation", "TEXT", true, 0, (String) null, 1));
        // radical has no index, so both sets stay empty and only its three columns are checked.
        linkedHashSet = new LinkedHashSet();
        linkedHashSet2 = new LinkedHashSet();
        expected = new TableInfo("radical", linkedHashMap, linkedHashSet, linkedHashSet2);
        Object obj = companion.read(connection, "radical");
        if (!expected.equals(obj)) {
            return new ValidationResult(false, "radical(jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalRoomModel).\n Expected:\n" + expected + "\n Found:\n" + obj);
        }
        linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("word", new TableInfo.Column("word", "TEXT", true, 1, (String) null, 1));
        linkedHashMap.put("pronunciation", new TableInfo.Column("pronunciation", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, (String) null, 1));
        linkedHashMap.put("license", new TableInfo.Column("license", "TEXT", true, 0, (String) null, 1));
        // zh_ja adds an INTEGER language column to the ko_ja layout.
        linkedHashMap.put("language", new TableInfo.Column("language", "INTEGER", true, 0, (String) null, 1));
        linkedHashMap.put("order", new TableInfo.Column("order", "INTEGER", true, 0, (String) null, 1));
        linkedHashSet = new LinkedHashSet();
        linkedHashSet2 = new LinkedHashSet();
        linkedHashSet2.add(new TableInfo.Index("index_zh_ja_order", false, CollectionsKt.listOf("order"), CollectionsKt.listOf("ASC")));
        expected = new TableInfo("zh_ja", linkedHashMap, linkedHashSet, linkedHashSet2);
        existing = companion.read(connection, "zh_ja");
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "zh_ja(jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaRoomModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        // Reached only when all five tables matched; the null message means there is nothing to
        // report.
        return new ValidationResult(true, null);
    }
}
