/*
 * Returns the shared RecognitionTargetSerializer singleton, so callers can get the serializer
 * through an instance of this holder.
 */
package jp.co.valmera.appkit.services;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RecognitionTargetSerializerHolder {

    @NotNull
    public final KSerializer serializer() {
        return RecognitionTargetSerializer.INSTANCE;
    }
}
