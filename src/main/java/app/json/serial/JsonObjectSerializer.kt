/*
 * Converts a JsonObject to and from its encoded form by handing the work to a map serializer with
 * String keys and JsonElement values. Each direction builds a fresh MapLikeSerializer per call.
 * deserialize wraps the decoded map in a new JsonObject.
 */
package app.json.serial

import builtins.BuiltinSerializers
import descriptors.TypeDescriptor
import encoding.ValueDecoder
import encoding.ValueEncoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlin.jvm.internal.StringCompanionObject
import serialization.RemoteResponse
import serializers.MapLikeSerializer
import serializers.StringSerializer

object JsonObjectSerializer : RemoteResponse<JsonObject> {
    override val descriptor: TypeDescriptor = JsonObjectDescriptor.INSTANCE

    override fun deserialize(decoder: ValueDecoder): JsonObject {
        com.tiktok.appevents.a_2.d(decoder)
        BuiltinSerializers.stringSerializer(StringCompanionObject.INSTANCE)
        // Flag 1 is the same variant that createSerializer picks for Map and LinkedHashMap, where
        // HashMap gets 0.
        return JsonObject(
            MapLikeSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE, 1)
            .deserialize(decoder) as Map<String, JsonElement>
        )
    }

    override fun serialize(encoder: ValueEncoder, value: JsonObject) {
        com.tiktok.appevents.a_2.c(encoder)
        BuiltinSerializers.stringSerializer(StringCompanionObject.INSTANCE)
        MapLikeSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE, 1).serialize(encoder, value)
    }
}
