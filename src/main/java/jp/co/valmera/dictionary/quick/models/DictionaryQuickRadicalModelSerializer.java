/*
 * Converts DictionaryQuickRadicalModel to and from kotlinx.serialization formats as a structure
 * holding one required string element, radical. One instance and its descriptor are built in the
 * static block. serialize writes the string between beginStructure and endStructure. deserialize
 * reads it directly or through an index loop, then passes the value and a one-bit presence mask to
 * the model constructor.
 */
package jp.co.valmera.dictionary.quick.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class DictionaryQuickRadicalModelSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    public static final DictionaryQuickRadicalModelSerializer INSTANCE;

    static {
        // The instance is stored before the descriptor is built because the descriptor constructor
        // takes it.
        DictionaryQuickRadicalModelSerializer dictionaryQuickRadicalModelSerializer = new DictionaryQuickRadicalModelSerializer();
        INSTANCE = dictionaryQuickRadicalModelSerializer;
        // The count of 1 matches the single addElement call below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalModel", dictionaryQuickRadicalModelSerializer, 1);
        pluginGeneratedSerialDescriptor.addElement("radical", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The single slot matches descriptor element 0.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object value) {
        // A non-radical value throws ClassCastException here.
        DictionaryQuickRadicalModel dictionaryQuickRadicalModel = (DictionaryQuickRadicalModel) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeStringElement(serialDescriptor, 0, dictionaryQuickRadicalModel.radical);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {
        int seenMask;
        String radical;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // The radical starts as null, and it stays null if the loop never sees index 0.
        String decodedRadical = null;
        // A format reading in declaration order supplies the radical directly, so the mask is 1.
        if (beginStructure.decodeSequentially()) {
            radical = beginStructure.decodeStringElement(serialDescriptor, 0);
            seenMask = 1;
        } else {
            // Bit 0 of the mask records that the radical was read.
            int decodedMask = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                // -1 means the structure is finished; a repeated index 0 overwrites the earlier
                // radical.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    decodedRadical = beginStructure.decodeStringElement(serialDescriptor, 0);
                    decodedMask |= 1;
                } else {
                    // Any index other than 0 aborts the read.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            radical = decodedRadical;
            seenMask = decodedMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // For example, an empty structure gives mask 0 and a null radical, and both are passed to
        // the constructor.
        return new DictionaryQuickRadicalModel(seenMask, radical);
    }
}
