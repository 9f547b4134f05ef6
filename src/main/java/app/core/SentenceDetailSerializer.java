/*
 * Converts SentenceDetail routes to and from kotlinx.serialization structures holding one required
 * int element, "currentPage". The static block builds the single instance and its descriptor.
 * serialize writes the element, and deserialize reads it back and passes the value, together with
 * a bit mask of the elements found, to the route constructor.
 */
package app.core;

import descriptors.SerialDescriptor;

import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;

import internal.GeneratedSerializer;
import internal.IntSerializer;
import internal.PluginGeneratedSerialDescriptor;

import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation$Route$SentenceDetail;

import kotlinx.serialization.UnknownFieldException;

import org.jetbrains.annotations.NotNull;

import serialization.KSerializer;

public final class SentenceDetailSerializer implements GeneratedSerializer {
    public static final SentenceDetailSerializer instance;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        SentenceDetailSerializer serializer = new SentenceDetailSerializer();
        instance = serializer;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.Route.SentenceDetail", serializer, 1);
        desc.addElement("currentPage", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The single entry matches element index 0.
        return new KSerializer[] { IntSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // bit mask of the elements that were decoded
        int seen = 1;
        int currentPage;
        if (beginStructure.decodeSequentially()) {
            currentPage = beginStructure.decodeIntElement(descriptor, 0);
        } else {
            boolean reading = true;
            int decodedPage = 0;
            int decodedMask = 0;
            // Indexes are read until -1; index 0 sets bit 0, with the last value winning if it
            // repeats, and any other index throws UnknownFieldException. Input with no elements
            // leaves the mask at 0 and currentPage at 0.
            while (reading) {
                int elementIndex = beginStructure.decodeElementIndex(descriptor);
                if (elementIndex == -1) {
                    reading = false;
                } else {
                    if (elementIndex != 0) {
                        throw new UnknownFieldException(elementIndex);
                    }
                    decodedPage = beginStructure.decodeIntElement(descriptor, 0);
                    decodedMask |= 1;
                }
            }
            currentPage = decodedPage;
            seen = decodedMask;
        }
        // The structure is closed before the route is built.
        beginStructure.endStructure(descriptor);
        return new DictionaryQuickNavigation$Route$SentenceDetail(seen, currentPage);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DictionaryQuickNavigation$Route$SentenceDetail detail = (DictionaryQuickNavigation$Route$SentenceDetail) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // The page is always written, even when it is zero.
        beginStructure.encodeIntElement(descriptor, 0, detail.currentPage);
        beginStructure.endStructure(descriptor);
    }
}
