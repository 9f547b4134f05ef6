/*
 * Returns the shared SentenceDetailSerializer instance used for SentenceDetail routes.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

import serialization.KSerializer;

public final class SentenceDetailCompanion {
    @NotNull
    public final KSerializer serializer() {
        return SentenceDetailSerializer.instance;
    }
}
