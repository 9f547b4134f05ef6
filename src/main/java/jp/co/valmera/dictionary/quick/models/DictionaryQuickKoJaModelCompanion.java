/*
 * Returns the shared DictionaryQuickKoJaModelSerializer.INSTANCE, so callers reuse one serializer
 * for DictionaryQuickKoJaModel.
 */
package jp.co.valmera.dictionary.quick.models;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DictionaryQuickKoJaModelCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DictionaryQuickKoJaModelSerializer.INSTANCE;
    }
}
