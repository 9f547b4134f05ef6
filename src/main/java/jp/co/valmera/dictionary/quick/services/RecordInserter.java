/*
 * Supplies Room with the insert SQL and parameter binding for each of the five dictionary tables,
 * choosing the table by kind. Room's EntityInsertAdapter prepares the statement from createQuery
 * and calls bind with each entity, so both methods must branch on kind identically and bind
 * parameters in the exact order of the column list. Kinds 0 to 3 select ja, kanji, ko_ja and
 * radical; any other value, including the 4 used for zh_ja, takes the default branch in both
 * methods.
 */
package jp.co.valmera.dictionary.quick.services;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalRoomModel;
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaRoomModel;

public final class RecordInserter extends EntityInsertAdapter {
    /**
     * Fixed at construction, so one adapter writes only one table; the entity passed to bind must
     * be the model type for that table, or the cast throws ClassCastException.
     */
    public final int kind;

    public RecordInserter(int i) {
        this.kind = i;
    }

    /**
     * Placeholder n receives the n-th column named in createQuery for the same kind; numeric
     * fields are widened from int to long for bindLong.
     */
    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                DictionaryQuickJaRoomModel entity = (DictionaryQuickJaRoomModel) obj;
                statement.bindText(1, entity.word);
                statement.bindText(2, entity.pronunciation);
                statement.bindText(3, entity.definition);
                statement.bindLong(4, (long) entity.order);
                return;
            // Kanji binds 17 values: text at every position except 2, 12 and 17, which take
            // unicode, strokeCount and order as longs.
            case 1:
                DictionaryQuickKanjiRoomModel entity2 = (DictionaryQuickKanjiRoomModel) obj;
                statement.bindText(1, entity2.id);
                statement.bindLong(2, (long) entity2.unicode);
                statement.bindText(3, entity2.ivs);
                statement.bindText(4, entity2.onPronunciation);
                statement.bindText(5, entity2.onJHSPronunciation);
                statement.bindText(6, entity2.onHSPronunciation);
                statement.bindText(7, entity2.onUncommonPronunciation);
                statement.bindText(8, entity2.kunPronunciation);
                statement.bindText(9, entity2.kunJHSPronunciation);
                statement.bindText(10, entity2.kunHSPronunciation);
                statement.bindText(11, entity2.kunUncommonPronunciation);
                statement.bindLong(12, (long) entity2.strokeCount);
                statement.bindText(13, entity2.radicalId);
                statement.bindText(14, entity2.grade);
                statement.bindText(15, entity2.type);
                statement.bindText(16, entity2.normalKanjiId);
                statement.bindLong(17, (long) entity2.order);
                return;
            case 2:
                DictionaryQuickKoJaRoomModel entity3 = (DictionaryQuickKoJaRoomModel) obj;
                statement.bindText(1, entity3.word);
                statement.bindText(2, entity3.pronunciation);
                statement.bindText(3, entity3.definition);
                statement.bindText(4, entity3.license);
                statement.bindLong(5, (long) entity3.order);
                return;
            case 3:
                DictionaryQuickRadicalRoomModel entity4 = (DictionaryQuickRadicalRoomModel) obj;
                statement.bindText(1, entity4.id);
                statement.bindText(2, entity4.kanji);
                statement.bindText(3, entity4.pronunciation);
                return;
            // The default branch covers zh_ja; language goes to placeholder 5 and order to 6,
            // matching the column list in createQuery.
            default:
                DictionaryQuickZhJaRoomModel entity5 = (DictionaryQuickZhJaRoomModel) obj;
                statement.bindText(1, entity5.word);
                statement.bindText(2, entity5.pronunciation);
                statement.bindText(3, entity5.definition);
                statement.bindText(4, entity5.license);
                statement.bindLong(5, (long) entity5.language);
                statement.bindLong(6, (long) entity5.order);
                return;
        }
    }

    /**
     * INSERT OR ABORT makes a constraint violation abort the current statement, undo its changes
     * and report the error to the caller, so a duplicate key stops that insert rather than
     * replacing the row. order is backquoted because it is an SQL keyword.
     */
    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR ABORT INTO `ja` (`word`,`pronunciation`,`definition`,`order`) VALUES (?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `kanji` (`id`,`unicode`,`ivs`,`onPronunciation`,`onJHSPronunciation`,`onHSPronunciation`,`onUncommonPronunciation`,`kunPronunciation`,`kunJHSPronunciation`,`kunHSPronunciation`,`kunUncommonPronunciation`,`strokeCount`,`radicalId`,`grade`,`type`,`normalKanjiId`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `ko_ja` (`word`,`pronunciation`,`definition`,`license`,`order`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `radical` (`id`,`kanji`,`pronunciation`) VALUES (?,?,?)";
            default:
                return "INSERT OR ABORT INTO `zh_ja` (`word`,`pronunciation`,`definition`,`license`,`language`,`order`) VALUES (?,?,?,?,?,?)";
        }
    }
}
