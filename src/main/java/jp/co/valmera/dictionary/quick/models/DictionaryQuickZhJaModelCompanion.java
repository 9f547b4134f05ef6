/*
 * Returns the shared DictionaryQuickZhJaModelSerializer.INSTANCE, so callers reuse one serializer
 * for DictionaryQuickZhJaModel.
 */
package jp.co.valmera.dictionary.quick.models;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DictionaryQuickZhJaModelCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DictionaryQuickZhJaModelSerializer.INSTANCE;
    }
}
