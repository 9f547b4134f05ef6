/*
 * Runs one of eight fixed read queries against the dictionary tables on a Room SQLiteConnection
 * handed to invoke, choosing the query by kind and binding keyword as its only parameter.
 * Substring kinds return an ArrayList of row models ordered by the order column, possibly empty;
 * exact-match and id kinds return a single model or null. Every branch follows the same path:
 * prepare the statement, bind, resolve column indexes by name, step through rows, build models,
 * then close the statement on both the return path and the throw path. Both fields are set once in
 * the constructor, so one instance always runs the same query with the same text.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaRoomModel;

public final class DictionaryQuery implements Function1 {
    /**
     * Selects the query in invoke: 0 and 1 read ja by substring and by exact word, 2 reads kanji
     * by id, 3 and 4 read ko_ja by substring and by exact word, 5 reads radical by id, 6 reads
     * zh_ja by substring, and any other value, including negatives, reads zh_ja by exact word.
     */
    public final int kind;

    /**
     * Text bound to the single placeholder of whichever query kind selects; for id lookups it is
     * compared with the id column as text, and for substring kinds it is wrapped in LIKE
     * wildcards.
     */
    public final String keyword;

    /**
     * Takes the keyword first and the kind second; neither is checked, so an unknown kind quietly
     * falls to the exact zh_ja lookup.
     */
    public DictionaryQuery(String str, int i) {
        this.kind = i;
        this.keyword = str;
    }

    /**
     * Expects obj to be a SQLiteConnection and casts it without a check, so any other argument
     * fails with ClassCastException before a statement is prepared. The return type is Object
     * because the branches differ: an ArrayList for kinds 0, 3 and 6, and a single model or null
     * for the rest.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2;
        Object obj3;
        Object obj4;
        Object obj5;
        Object obj7;
        switch (this.kind) {
            case 0:
                String str = this.keyword;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The pattern is built in SQL by concatenating wildcards around the bound value,
                // so keyword "ab" becomes '%ab%' and matches "xaby"; an empty keyword becomes '%%'
                // and matches every non-null word. Any % or _ inside the keyword keeps its LIKE
                // wildcard meaning, and SQLite's default LIKE ignores case only for ASCII letters.
                SQLiteStatement prepare = connection.prepare("SELECT * FROM ja WHERE word LIKE '%' || ? || '%' ORDER BY `order` ASC");
                try {
                    // Placeholder indexes start at 1, and each query here has exactly one
                    // placeholder.
                    prepare.bindText(1, str);
                    // Indexes are looked up by column name instead of assumed from SELECT *, so
                    // the reads below stay correct if the table's column order changes; a missing
                    // column throws before any row is read.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "word");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pronunciation");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "definition");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "order");
                    ArrayList arrayList = new ArrayList();
                    // step returns true for each remaining row and false once the result is
                    // exhausted, so a search with no match returns an empty list rather than null.
                    while (prepare.step()) {
                        String text = prepare.getText(columnIndexOrThrow);
                        String text2 = prepare.getText(columnIndexOrThrow2);
                        String text3 = prepare.getText(columnIndexOrThrow3);
                        // order is read as a 64-bit integer and narrowed to int, which keeps only
                        // the low 32 bits; a stored 4294967297 would come back as 1.
                        int i = (int) prepare.getLong(columnIndexOrThrow4);
                        arrayList.add(new DictionaryQuickJaRoomModel(text, text2, text3, i));
                    }
                    // The statement is closed before returning so its native resources are
                    // released; the catch below repeats the close for the failure path, so every
                    // exit releases it.
                    prepare.close();
                    return arrayList;
                } catch (Throwable th) {
                    prepare.close();
                    throw th;
                }
            case 1:
                String str2 = this.keyword;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                // Exact lookup compares word for equality with no ORDER BY, so when several rows
                // share the word, which one comes back depends on SQLite's scan order.
                SQLiteStatement prepare2 = connection2.prepare("SELECT * FROM ja WHERE word = ?");
                try {
                    prepare2.bindText(1, str2);
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "word");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "pronunciation");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "definition");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "order");
                    // Only one step is taken, so at most the first matching row is mapped; no
                    // matching row yields null, which the caller must handle.
                    if (prepare2.step()) {
                        String text4 = prepare2.getText(columnIndexOrThrow5);
                        String text5 = prepare2.getText(columnIndexOrThrow6);
                        String text6 = prepare2.getText(columnIndexOrThrow7);
                        int i2 = (int) prepare2.getLong(columnIndexOrThrow8);
                        obj2 = new DictionaryQuickJaRoomModel(text4, text5, text6, i2);
                    } else {
                        obj2 = null;
                    }
                    prepare2.close();
                    return obj2;
                } catch (Throwable th2) {
                    prepare2.close();
                    throw th2;
                }
            case 2:
                String str3 = this.keyword;
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                // id is bound as text, so the keyword must equal the stored id string exactly; no
                // pattern matching applies here.
                SQLiteStatement prepare3 = connection3.prepare("SELECT * FROM kanji WHERE id = ?");
                try {
                    prepare3.bindText(1, str3);
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "id");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "unicode");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "ivs");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "onPronunciation");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "onJHSPronunciation");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "onHSPronunciation");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "onUncommonPronunciation");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "kunPronunciation");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "kunJHSPronunciation");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "kunHSPronunciation");
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "kunUncommonPronunciation");
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "strokeCount");
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "radicalId");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "grade");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "type");
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "normalKanjiId");
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "order");
                    // Seventeen columns are read here, in the same order the kanji model
                    // constructor takes its parameters.
                    if (prepare3.step()) {
                        String text7 = prepare3.getText(columnIndexOrThrow9);
                        // unicode, like strokeCount and order below, is read as a long and
                        // narrowed to int; the other fourteen fields are read as text.
                        int i3 = (int) prepare3.getLong(columnIndexOrThrow10);
                        String text8 = prepare3.getText(columnIndexOrThrow11);
                        String text9 = prepare3.getText(columnIndexOrThrow12);
                        String text10 = prepare3.getText(columnIndexOrThrow13);
                        String text11 = prepare3.getText(columnIndexOrThrow14);
                        String text12 = prepare3.getText(columnIndexOrThrow15);
                        String text13 = prepare3.getText(columnIndexOrThrow16);
                        String text14 = prepare3.getText(columnIndexOrThrow17);
                        String text15 = prepare3.getText(columnIndexOrThrow18);
                        String text16 = prepare3.getText(columnIndexOrThrow19);
                        int i4 = (int) prepare3.getLong(columnIndexOrThrow20);
                        String text17 = prepare3.getText(columnIndexOrThrow21);
                        String text18 = prepare3.getText(columnIndexOrThrow22);
                        String text19 = prepare3.getText(columnIndexOrThrow23);
                        String text20 = prepare3.getText(columnIndexOrThrow24);
                        int i5 = (int) prepare3.getLong(columnIndexOrThrow25);
                        obj3 = new DictionaryQuickKanjiRoomModel(text7, i3, text8, text9, text10, text11, text12, text13, text14, text15, text16, i4, text17, text18, text19, text20, i5);
                    } else {
                        obj3 = null;
                    }
                    prepare3.close();
                    return obj3;
                } catch (Throwable th3) {
                    prepare3.close();
                    throw th3;
                }
            case 3:
                String str4 = this.keyword;
                SQLiteConnection connection4 = (SQLiteConnection) obj;
                // Same substring search as kind 0, but over ko_ja, whose rows also carry a license
                // column.
                SQLiteStatement prepare4 = connection4.prepare("SELECT * FROM ko_ja WHERE word LIKE '%' || ? || '%' ORDER BY `order` ASC");
                try {
                    prepare4.bindText(1, str4);
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "word");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "pronunciation");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "definition");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "license");
                    int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "order");
                    ArrayList arrayList2 = new ArrayList();
                    while (prepare4.step()) {
                        String text21 = prepare4.getText(columnIndexOrThrow26);
                        String text22 = prepare4.getText(columnIndexOrThrow27);
                        String text23 = prepare4.getText(columnIndexOrThrow28);
                        String text24 = prepare4.getText(columnIndexOrThrow29);
                        int i6 = (int) prepare4.getLong(columnIndexOrThrow30);
                        // The Korean model takes order as its first argument, ahead of the text
                        // fields, unlike the Japanese model where order comes last.
                        arrayList2.add(new DictionaryQuickKoJaRoomModel(i6, text21, text22, text23, text24));
                    }
                    prepare4.close();
                    return arrayList2;
                } catch (Throwable th4) {
                    prepare4.close();
                    throw th4;
                }
            case 4:
                String str5 = this.keyword;
                SQLiteConnection connection5 = (SQLiteConnection) obj;
                // Exact ko_ja lookup; like kind 1, it maps only the first row found.
                SQLiteStatement prepare5 = connection5.prepare("SELECT * FROM ko_ja WHERE word = ?");
                try {
                    prepare5.bindText(1, str5);
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare5, "word");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare5, "pronunciation");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare5, "definition");
                    int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare5, "license");
                    int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare5, "order");
                    if (prepare5.step()) {
                        String text25 = prepare5.getText(columnIndexOrThrow31);
                        String text26 = prepare5.getText(columnIndexOrThrow32);
                        String text27 = prepare5.getText(columnIndexOrThrow33);
                        String text28 = prepare5.getText(columnIndexOrThrow34);
                        int i7 = (int) prepare5.getLong(columnIndexOrThrow35);
                        obj4 = new DictionaryQuickKoJaRoomModel(i7, text25, text26, text27, text28);
                    } else {
                        obj4 = null;
                    }
                    prepare5.close();
                    return obj4;
                } catch (Throwable th5) {
                    prepare5.close();
                    throw th5;
                }
            case 5:
                String str6 = this.keyword;
                SQLiteConnection connection6 = (SQLiteConnection) obj;
                // Radical lookup binds the keyword against id as text and reads the three columns
                // id, kanji and pronunciation.
                SQLiteStatement prepare6 = connection6.prepare("SELECT * FROM radical WHERE id = ?");
                try {
                    prepare6.bindText(1, str6);
                    int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "id");
                    int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "kanji");
                    int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "pronunciation");
                    // An unknown radical id returns null rather than throwing.
                    if (prepare6.step()) {
                        String text29 = prepare6.getText(columnIndexOrThrow36);
                        String text30 = prepare6.getText(columnIndexOrThrow37);
                        String text31 = prepare6.getText(columnIndexOrThrow38);
                        obj5 = new DictionaryQuickRadicalRoomModel(text29, text30, text31);
                    } else {
                        obj5 = null;
                    }
                    prepare6.close();
                    return obj5;
                } catch (Throwable th6) {
                    prepare6.close();
                    throw th6;
                }
            case 6:
                String str7 = this.keyword;
                SQLiteConnection connection7 = (SQLiteConnection) obj;
                // Substring search over zh_ja, ordered by order; its rows carry a language number
                // in addition to the ko_ja columns.
                SQLiteStatement prepare7 = connection7.prepare("SELECT * FROM zh_ja WHERE word LIKE '%' || ? || '%' ORDER BY `order` ASC");
                try {
                    prepare7.bindText(1, str7);
                    int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare7, "word");
                    int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare7, "pronunciation");
                    int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare7, "definition");
                    int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare7, "license");
                    int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare7, "language");
                    int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare7, "order");
                    ArrayList arrayList3 = new ArrayList();
                    while (prepare7.step()) {
                        String text32 = prepare7.getText(columnIndexOrThrow39);
                        String text33 = prepare7.getText(columnIndexOrThrow40);
                        String text34 = prepare7.getText(columnIndexOrThrow41);
                        String text35 = prepare7.getText(columnIndexOrThrow42);
                        // language is stored as an integer and narrowed to int, like order.
                        int i8 = (int) prepare7.getLong(columnIndexOrThrow43);
                        int i9 = (int) prepare7.getLong(columnIndexOrThrow44);
                        // The Chinese model takes language and order first, then word,
                        // pronunciation, definition and license.
                        arrayList3.add(new DictionaryQuickZhJaRoomModel(i8, i9, text32, text33, text34, text35));
                    }
                    prepare7.close();
                    return arrayList3;
                } catch (Throwable th7) {
                    prepare7.close();
                    throw th7;
                }
            // Every kind not matched above lands here, so a kind of 7, 99 or -1 runs the exact
            // zh_ja lookup.
            default:
                String str8 = this.keyword;
                SQLiteConnection connection8 = (SQLiteConnection) obj;
                SQLiteStatement prepare8 = connection8.prepare("SELECT * FROM zh_ja WHERE word = ?");
                try {
                    prepare8.bindText(1, str8);
                    int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "word");
                    int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "pronunciation");
                    int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "definition");
                    int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "license");
                    int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "language");
                    int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "order");
                    // Set to null beforehand so the result stays null when step finds no row.
                    obj7 = null;
                    if (prepare8.step()) {
                        String text36 = prepare8.getText(columnIndexOrThrow45);
                        String text37 = prepare8.getText(columnIndexOrThrow46);
                        String text38 = prepare8.getText(columnIndexOrThrow47);
                        String text39 = prepare8.getText(columnIndexOrThrow48);
                        int i10 = (int) prepare8.getLong(columnIndexOrThrow49);
                        int i11 = (int) prepare8.getLong(columnIndexOrThrow50);
                        obj7 = new DictionaryQuickZhJaRoomModel(i10, i11, text36, text37, text38, text39);
                    }
                    prepare8.close();
                    return obj7;
                } catch (Throwable th8) {
                    prepare8.close();
                    throw th8;
                }
        }
    }
}
