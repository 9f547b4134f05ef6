/*
 * Returns the shared DetailSerializer instance for Detail routes.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

import serialization.KSerializer;

public final class DetailCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DetailSerializer.instance;
    }
}
