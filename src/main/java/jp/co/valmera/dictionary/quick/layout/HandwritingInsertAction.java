/*
 * Inserts the character recognized by handwriting into the text field at the cursor and moves the
 * cursor just past it. It clears the handwriting canvas, splits the current text into code points
 * and finds the code point whose end matches the cursor's UTF-16 offset. It puts the character
 * right after that code point, then hands a TextFieldValue with a collapsed selection to
 * Handwriting.onTextChanged.
 */
package jp.co.valmera.dictionary.quick.layout;

import android.text.Editable;

import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel;
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingView;
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingWithGuidView;
import jp.co.valmera.dictionary.quick.page.Handwriting;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HandwritingInsertAction implements Function0 {
    public final Handwriting handwriting;
    public final AppkitHandwritingResultModel result;

    public HandwritingInsertAction(Handwriting handwriting, AppkitHandwritingResultModel result) {
        this.handwriting = handwriting;
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AppkitHandwritingView handwritingView;
        Handwriting handwriting = this.handwriting;
        AppkitHandwritingWithGuidView appkitHandwritingWithGuidView = handwriting.currentHandwritingView;
        // The canvas is cleared only when a handwriting view and its inner view exist; without
        // them the insertion still goes ahead.
        if (appkitHandwritingWithGuidView != null && (handwritingView = appkitHandwritingWithGuidView.getHandwritingView()) != null) {
            handwritingView.clear();
        }
        String point = this.result.getCharacter();
        TextFieldValue d = handwriting.getUiState().textFieldValue;
        Editable editable = Editable.Factory.getInstance().newEditable(d.getText());
        // Only the selection end is read, so a ranged selection is not replaced and the character
        // goes in at its end.
        int selectionEnd = TextRange.getEnd_impl(d.getSelection_d9O1mEE());
        String editable2 = editable.toString();
        // Split into code points so surrogate pairs stay together
        ArrayList characters = new ArrayList<>();
        for (int offset = 0; offset < editable2.length(); offset = editable2.offsetByCodePoints(offset, 1)) {
            char[] chars = Character.toChars(editable2.codePointAt(offset));
            characters.add(new String(chars));
        }
        List page = ArraysKt.toMutableList((String[]) characters.toArray(new String[0]));
        // Index of the code point ending at the cursor; -1 when the cursor is at the start
        int indexSet = -1;
        // Walks the code points while summing their UTF-16 lengths, and stops at the index whose
        // running total equals the cursor offset. For text "abc" with the cursor at 2, the totals
        // are 1 and then 2, so indexSet becomes 1. A cursor at 0 never matches because each code
        // point adds at least 1, so indexSet stays -1.
        Iterator iterator = page.iterator();
        int i = 0;
        int i2 = 0;
        while (iterator.hasNext()) {
            int i4 = i + 1;
            i2 += ((String) iterator.next()).length();
            if (selectionEnd == i2) {
                indexSet = i;
                break;
            }
            i = i4;
        }
        // Inserting at indexSet + 1 places the character after the matched code point. An index of
        // -1 puts it at the front, and "abc" with the cursor at 2 gives [a, b, X, c]. When the
        // match is the last code point, or the list is empty, that index equals the size, so the
        // character is appended.
        if (indexSet + 1 < page.size()) {
            page.add(indexSet + 1, point);
        } else {
            page.add(point);
        }
        // The new cursor is the old selection end plus the UTF-16 length of the inserted
        // character, so 2 + 1 = 3 in the example above.
        Pair pair = new Pair<>(CollectionsKt.q(page, "", null, null, null, 62), point.length() + selectionEnd);
        handwriting.onTextChanged(new TextFieldValue((String) pair.getFirst(), TextRangeKt.TextRange(((Number) pair.getSecond()).intValue()), null, 4, null));
        return Unit.INSTANCE;
    }
}
