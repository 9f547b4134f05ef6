/*
 * Converts Detail routes to and from kotlinx.serialization structures with two elements: "type", a
 * ContentType written with the route class's own lazily held serializer, and "id", a string. The
 * static block builds the single instance and the descriptor. Both serialize and deserialize open
 * and close a structure on that descriptor, and childSerializers reports the element serializers
 * in the same index order.
 */
package app.core;

import descriptors.SerialDescriptor;

import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;

import internal.GeneratedSerializer;
import internal.PluginGeneratedSerialDescriptor;
import internal.StringSerializer;

import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$ContentType;
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$Detail;

import kotlin.Lazy;

import kotlinx.serialization.UnknownFieldException;

import org.jetbrains.annotations.NotNull;

import serialization.DeserializationStrategy;
import serialization.KSerializer;
import serialization.SerializationStrategy;

public final class DetailSerializer implements GeneratedSerializer {
    public static final DetailSerializer instance;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The instance is assigned before the descriptor is built because the descriptor takes the
        // serializer as an argument.
        DetailSerializer serializer = new DetailSerializer();
        instance = serializer;
        // The serial name and the element order, type at 0 and id at 1, fix the encoded shape; the
        // false flags mark both elements as required.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.Route.Detail", serializer, 2);
        desc.addElement("type", false);
        desc.addElement("id", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match the descriptor indexes; element 0 reuses the lazy serializer
        // held by the route class instead of making a new one.
        return new KSerializer[] { (KSerializer) DictionaryQuickNavigation$Route$Detail.childSerializers[0].getValue(), StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] serializers = DictionaryQuickNavigation$Route$Detail.childSerializers;
        // bit mask of the elements that were decoded
        int seen;
        DictionaryQuickNavigation$ContentType type;
        String id;
        // When the format promises elements in declaration order, both are read directly and the
        // mask is set to 3, meaning both bits are present.
        if (beginStructure.decodeSequentially()) {
            type = (DictionaryQuickNavigation$ContentType)
                    beginStructure.decodeSerializableElement(descriptor, 0,
                            (DeserializationStrategy) serializers[0].getValue(), null);
            id = beginStructure.decodeStringElement(descriptor, 1);
            seen = 3;
        } else {
            boolean reading = true;
            type = null;
            String decodedId = null;
            int decodedMask = 0;
            // Otherwise indexes are read until -1 marks the end; index 0 sets bit 0, index 1 sets
            // bit 1, and any other index throws UnknownFieldException. For example, input that
            // holds only id gives a mask of 2 and a null type.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        decodedId = beginStructure.decodeStringElement(descriptor, 1);
                        decodedMask |= 2;
                    } else {
                        type = (DictionaryQuickNavigation$ContentType)
                                beginStructure.decodeSerializableElement(descriptor, 0,
                                        (DeserializationStrategy) serializers[0].getValue(), type);
                        decodedMask |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            seen = decodedMask;
            id = decodedId;
        }
        // The structure is closed after all elements are read and before the route is built.
        beginStructure.endStructure(descriptor);
        // The mask is passed with the values, so the route constructor learns which fields were
        // actually present.
        return new DictionaryQuickNavigation$Route$Detail(seen, type, id);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DictionaryQuickNavigation$Route$Detail detail = (DictionaryQuickNavigation$Route$Detail) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Both elements are always written in index order, and element 0 uses the same serializer
        // that deserialize reads with.
        beginStructure.encodeSerializableElement(descriptor, 0,
                (SerializationStrategy) DictionaryQuickNavigation$Route$Detail.childSerializers[0].getValue(),
                detail.type);
        beginStructure.encodeStringElement(descriptor, 1, detail.id);
        beginStructure.endStructure(descriptor);
    }
}
