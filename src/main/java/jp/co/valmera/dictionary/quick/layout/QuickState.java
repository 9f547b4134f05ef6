/*
 * Base for quick display states; getText yields the text to show for the concrete subtype.
 */
package jp.co.valmera.dictionary.quick.layout;

import jp.co.valmera.dictionary.service.DictionaryUtil;

import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel;

public abstract class QuickState {
	public final String getText() {
		if (this instanceof KanjiQuickItem) {
			DictionaryQuickKanjiModel dictionaryQuickKanjiModel = ((KanjiQuickItem) this).getModel();
			// A kanji item's text is built from its code point and its IVS value rather than read
			// from a word field.
			return DictionaryUtil.INSTANCE.codePointToString(dictionaryQuickKanjiModel.getUnicode(), dictionaryQuickKanjiModel.getIvs());
		}
		if (this instanceof JaQuickItem) {
			return ((JaQuickItem) this).getModel().getWord();
		}
		if (this instanceof KoJaQuickItem) {
			return ((KoJaQuickItem) this).getModel().getWord();
		}
		if (this instanceof ZhJaItem2) {
			return ((ZhJaItem2) this).getModel().getWord();
		}
		// EmptyState, NoneState and any other unmatched subclass get an empty string.
		return "";
	}
}
