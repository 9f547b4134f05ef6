/*
 * Returns the shared DictionaryQuickRadicalModelSerializer.INSTANCE, so callers reuse one
 * serializer for DictionaryQuickRadicalModel.
 */
package jp.co.valmera.dictionary.quick.models;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DictionaryQuickRadicalModelCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DictionaryQuickRadicalModelSerializer.INSTANCE;
    }
}
