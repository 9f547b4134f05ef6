/*
 * Wraps three unrelated one-argument jobs in one Function1, chosen by kind and fed by one int and
 * one string captured at construction. Kind 0 hands both values and a TextFieldBuffer to a helper.
 * Kind 1 builds a MarkupTextView from a Context. Any other kind runs a kanji lookup on an
 * SQLiteConnection and returns the matching rows as DictionaryQuickKanjiRoomModel objects. The
 * two-argument constructor always selects the lookup, and the three-argument one lets the caller
 * choose.
 */
package androidx.compose.foundation.text.input.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiRoomModel;

import kotlin.jvm.functions.Function1;

import markup.MarkupTextView;

public final class KanjiQueryFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * Its meaning depends on kind: the unicode bound into the query, the maximum line count for
     * kind 1, or an argument passed on unchanged for kind 0.
     */
    public final int value;
    public final String text;

    /**
     * Fixes kind at 2, so invoke reaches the default branch and runs the query, with value bound
     * as unicode and text bound as ivs.
     */
    public KanjiQueryFunction(int value, String text) {
        this.kind = 2;
        this.value = value;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ImeEditCommand_androidKt.b(this.text, this.value, (TextFieldBuffer) obj);
            case 1: {
                // Kind 1 treats the argument as a Context and value as the line limit, so text
                // longer than that many lines is cut at the end with an ellipsis.
                MarkupTextView textView = new MarkupTextView((Context) obj);
                textView.setMarkupText(this.text);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(this.value);
                return textView;
            }
            default: {
                SQLiteConnection _connection = (SQLiteConnection) obj;
                // COLLATE NOCASE applies to the ivs comparison only, so ivs matches ignore letter
                // case while unicode must match exactly. Rows come back in ascending order-column
                // order, and the column name is backquoted because ORDER is an SQL keyword.
                String _sql = "SELECT * FROM kanji WHERE unicode = ? AND ivs = ? COLLATE NOCASE ORDER BY `order` ASC";
                SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // SQLite parameter indices start at 1, and the int value is widened to long
                    // for bindLong.
                    _stmt.bindLong(_argIndex, (long) this.value);
                    int _argIndex2 = 2;
                    _stmt.bindText(_argIndex2, this.text);
                    // Each column position is resolved by name once before stepping, and
                    // getColumnIndexOrThrow throws when a column is absent, so a table lacking any
                    // of these seventeen columns fails before any row is read.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfUnicode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unicode");
                    int _columnIndexOfIvs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ivs");
                    int _columnIndexOfOnPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onPronunciation");
                    int _columnIndexOfOnJHSPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onJHSPronunciation");
                    int _columnIndexOfOnHSPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onHSPronunciation");
                    int _columnIndexOfOnUncommonPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onUncommonPronunciation");
                    int _columnIndexOfKunPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kunPronunciation");
                    int _columnIndexOfKunJHSPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kunJHSPronunciation");
                    int _columnIndexOfKunHSPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kunHSPronunciation");
                    int _columnIndexOfKunUncommonPronunciation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kunUncommonPronunciation");
                    int _columnIndexOfStrokeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strokeCount");
                    int _columnIndexOfRadicalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radicalId");
                    int _columnIndexOfGrade = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "grade");
                    int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                    int _columnIndexOfNormalKanjiId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalKanjiId");
                    int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
                    List<DictionaryQuickKanjiRoomModel> _result = new ArrayList<DictionaryQuickKanjiRoomModel>();
                    // step returns false after the last row, so a query with no match returns an
                    // empty list rather than null.
                    while (_stmt.step()) {
                        String _tmpId = _stmt.getText(_columnIndexOfId);
                        // Integer columns are read as long and narrowed by an int cast, which
                        // keeps only the low 32 bits of out-of-range values.
                        int _tmpUnicode = (int) _stmt.getLong(_columnIndexOfUnicode);
                        String _tmpIvs = _stmt.getText(_columnIndexOfIvs);
                        String _tmpOnPronunciation = _stmt.getText(_columnIndexOfOnPronunciation);
                        String _tmpOnJHSPronunciation = _stmt.getText(_columnIndexOfOnJHSPronunciation);
                        String _tmpOnHSPronunciation = _stmt.getText(_columnIndexOfOnHSPronunciation);
                        String _tmpOnUncommonPronunciation = _stmt.getText(_columnIndexOfOnUncommonPronunciation);
                        String _tmpKunPronunciation = _stmt.getText(_columnIndexOfKunPronunciation);
                        String _tmpKunJHSPronunciation = _stmt.getText(_columnIndexOfKunJHSPronunciation);
                        String _tmpKunHSPronunciation = _stmt.getText(_columnIndexOfKunHSPronunciation);
                        String _tmpKunUncommonPronunciation = _stmt.getText(_columnIndexOfKunUncommonPronunciation);
                        int _tmpStrokeCount = (int) _stmt.getLong(_columnIndexOfStrokeCount);
                        String _tmpRadicalId = _stmt.getText(_columnIndexOfRadicalId);
                        String _tmpGrade = _stmt.getText(_columnIndexOfGrade);
                        String _tmpType = _stmt.getText(_columnIndexOfType);
                        String _tmpNormalKanjiId = _stmt.getText(_columnIndexOfNormalKanjiId);
                        int _tmpOrder = (int) _stmt.getLong(_columnIndexOfOrder);
                        // The argument order follows the column lookups above, so reordering
                        // either side silently mixes up fields of the same type.
                        DictionaryQuickKanjiRoomModel _item = new DictionaryQuickKanjiRoomModel(_tmpId, _tmpUnicode, _tmpIvs, _tmpOnPronunciation, _tmpOnJHSPronunciation, _tmpOnHSPronunciation, _tmpOnUncommonPronunciation, _tmpKunPronunciation, _tmpKunJHSPronunciation, _tmpKunHSPronunciation, _tmpKunUncommonPronunciation, _tmpStrokeCount, _tmpRadicalId, _tmpGrade, _tmpType, _tmpNormalKanjiId, _tmpOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the statement even when binding, column lookup
                    // or reading throws; the connection itself stays open for the caller.
                    _stmt.close();
                }
            }
        }
    }

    /**
     * Lets the caller pick any kind, and unlike the other constructor it takes text before value.
     */
    public KanjiQueryFunction(String text, int value, int kind) {
        this.kind = kind;
        this.text = text;
        this.value = value;
    }
}
