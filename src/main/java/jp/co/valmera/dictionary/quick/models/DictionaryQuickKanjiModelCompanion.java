/*
 * Returns the shared DictionaryQuickKanjiModelSerializer.INSTANCE, so callers reuse one serializer
 * for DictionaryQuickKanjiModel.
 */
package jp.co.valmera.dictionary.quick.models;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DictionaryQuickKanjiModelCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DictionaryQuickKanjiModelSerializer.INSTANCE;
    }
}
