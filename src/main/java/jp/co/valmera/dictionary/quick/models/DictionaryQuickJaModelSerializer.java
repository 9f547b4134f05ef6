/*
 * Converts DictionaryQuickJaModel to and from any kotlinx.serialization format as a structure of
 * three required strings: word, pronunciation and definition at indices 0, 1 and 2. The static
 * block builds one instance and the descriptor naming those elements, and every method here works
 * against that descriptor. Writing emits the three strings in index order. Reading takes them in
 * fixed order or loops over the indices the format reports, then builds the model from the values
 * plus a mask of which elements were present.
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

public final class DictionaryQuickJaModelSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    public static final DictionaryQuickJaModelSerializer INSTANCE;

    static {
        // The instance is created and stored before the descriptor because the descriptor
        // constructor takes this serializer as an argument.
        DictionaryQuickJaModelSerializer dictionaryQuickJaModelSerializer = new DictionaryQuickJaModelSerializer();
        INSTANCE = dictionaryQuickJaModelSerializer;
        // The count of 3 must match the addElement calls below, and false marks each element as
        // not optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("jp.co.valmera.dictionary.quick.models.DictionaryQuickJaModel", dictionaryQuickJaModelSerializer, 3);
        pluginGeneratedSerialDescriptor.addElement("word", false);
        pluginGeneratedSerialDescriptor.addElement("pronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("definition", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot n must hold the serializer for descriptor element n, so adding or reordering a
        // field means changing this array, the descriptor and both codec methods together.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object value) {
        // A value of any other type fails here with ClassCastException before anything is written.
        DictionaryQuickJaModel dictionaryQuickJaModel = (DictionaryQuickJaModel) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeStringElement(serialDescriptor, 0, dictionaryQuickJaModel.word);
        beginStructure.encodeStringElement(serialDescriptor, 1, dictionaryQuickJaModel.pronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 2, dictionaryQuickJaModel.definition);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {
        int seenMask;
        String definition;
        String pronunciation;
        String word;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // When the format promises every element in declaration order, the three are read directly
        // with no loop and the mask is set to 7, binary 111.
        if (beginStructure.decodeSequentially()) {
            word = beginStructure.decodeStringElement(serialDescriptor, 0);
            pronunciation = beginStructure.decodeStringElement(serialDescriptor, 1);
            definition = beginStructure.decodeStringElement(serialDescriptor, 2);
            seenMask = 7;
        } else {
            String decodedWord = null;
            String decodedPronunciation = null;
            String decodedDefinition = null;
            // Bit n of the mask records that element n was read.
            int decodedMask = 0;
            boolean reading = true;
            while (reading) {
                // The format reports its next element in any order, and -1 ends the structure; a
                // repeated index overwrites the earlier value and leaves its bit set.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex == 0) {
                        decodedWord = beginStructure.decodeStringElement(serialDescriptor, 0);
                        decodedMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        decodedPronunciation = beginStructure.decodeStringElement(serialDescriptor, 1);
                        decodedMask |= 2;
                    } else if (decodeElementIndex != 2) {
                        // An index outside 0 to 2 aborts the read.
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        decodedDefinition = beginStructure.decodeStringElement(serialDescriptor, 2);
                        decodedMask |= 4;
                    }
                } else {
                    reading = false;
                }
            }
            // An element the input never carried stays null; reading only word and definition
            // gives mask 1|4 = 5 and a null pronunciation.
            word = decodedWord;
            pronunciation = decodedPronunciation;
            definition = decodedDefinition;
            seenMask = decodedMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask goes to the constructor beside the values, so it receives which elements were
        // actually read.
        return new DictionaryQuickJaModel(seenMask, word, pronunciation, definition);
    }
}
