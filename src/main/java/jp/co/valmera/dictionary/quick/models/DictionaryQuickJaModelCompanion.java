/*
 * Returns the shared DictionaryQuickJaModelSerializer.INSTANCE, so callers reuse one serializer
 * for DictionaryQuickJaModel.
 */
package jp.co.valmera.dictionary.quick.models;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DictionaryQuickJaModelCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DictionaryQuickJaModelSerializer.INSTANCE;
    }
}
