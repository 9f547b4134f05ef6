/*
 * Converts DictionaryQuickKoJaModel to and from kotlinx.serialization formats as four required
 * elements: word, pronunciation and definition as strings, and a DictionaryLicense.License at
 * index 3. The license serializer is fetched from slot 3 of the model's Lazy array,
 * DictionaryQuickKoJaModel.serializers. The static block creates the single instance and its
 * descriptor, and serialize and deserialize both index elements by that descriptor's order.
 * Reading collects the values and a 4-bit presence mask and hands both to the model constructor.
 */
package jp.co.valmera.dictionary.quick.models;

import jp.co.valmera.dictionary.layout.DictionaryLicense;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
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

public final class DictionaryQuickKoJaModelSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    public static final DictionaryQuickKoJaModelSerializer INSTANCE;

    static {
        // The instance is assigned first because the descriptor constructor takes it as an
        // argument.
        DictionaryQuickKoJaModelSerializer dictionaryQuickKoJaModelSerializer = new DictionaryQuickKoJaModelSerializer();
        INSTANCE = dictionaryQuickKoJaModelSerializer;
        // The count of 4 must match the four addElement calls that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModel", dictionaryQuickKoJaModelSerializer, 4);
        pluginGeneratedSerialDescriptor.addElement("word", false);
        pluginGeneratedSerialDescriptor.addElement("pronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("definition", false);
        pluginGeneratedSerialDescriptor.addElement("license", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 3 comes from the model's lazy serializer array, and the array's order must match
        // descriptor indices 0 to 3.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) DictionaryQuickKoJaModel.serializers[3].getValue()};
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object value) {
        // Passing any other type throws ClassCastException here.
        DictionaryQuickKoJaModel dictionaryQuickKoJaModel = (DictionaryQuickKoJaModel) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] serializers = DictionaryQuickKoJaModel.serializers;
        beginStructure.encodeStringElement(serialDescriptor, 0, dictionaryQuickKoJaModel.word);
        beginStructure.encodeStringElement(serialDescriptor, 1, dictionaryQuickKoJaModel.pronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 2, dictionaryQuickKoJaModel.definition);
        // The license is written through its own serializer; the three strings before it use the
        // primitive string encoder.
        beginStructure.encodeSerializableElement(serialDescriptor, 3, (SerializationStrategy) serializers[3].getValue(), dictionaryQuickKoJaModel.license);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {
        DictionaryLicense.License license;
        String word;
        String pronunciation;
        String definition;
        int seenMask;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = DictionaryQuickKoJaModel.serializers;
        // When the format delivers all elements in order, they are read directly and the mask is
        // 15, binary 1111.
        if (beginStructure.decodeSequentially()) {
            word = beginStructure.decodeStringElement(serialDescriptor, 0);
            pronunciation = beginStructure.decodeStringElement(serialDescriptor, 1);
            definition = beginStructure.decodeStringElement(serialDescriptor, 2);
            // No license has been read yet on this path, so the previous value is null.
            license = (DictionaryLicense.License) beginStructure.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy) serializers[3].getValue(), null);
            seenMask = 15;
        } else {
            // Bit n of the mask records that element n was read.
            int decodedMask = 0;
            // Elements the input omits keep these null defaults.
            license = null;
            String decodedWord = null;
            String decodedDefinition = null;
            String decodedPronunciation = null;
            boolean reading = true;
            while (reading) {
                // Elements may arrive in any order; -1 ends the loop, and a repeated index
                // replaces the earlier value.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex == 0) {
                        decodedWord = beginStructure.decodeStringElement(serialDescriptor, 0);
                        decodedMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        decodedPronunciation = beginStructure.decodeStringElement(serialDescriptor, 1);
                        decodedMask |= 2;
                    } else if (decodeElementIndex == 2) {
                        decodedDefinition = beginStructure.decodeStringElement(serialDescriptor, 2);
                        decodedMask |= 4;
                    } else if (decodeElementIndex != 3) {
                        // Any index other than 0 to 3 aborts the read.
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        // The license decoded so far is passed as the previous value, which is
                        // null unless index 3 repeats.
                        license = (DictionaryLicense.License) beginStructure.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy) serializers[3].getValue(), license);
                        decodedMask |= 8;
                    }
                } else {
                    reading = false;
                }
            }
            word = decodedWord;
            pronunciation = decodedPronunciation;
            definition = decodedDefinition;
            // For example, input with only word and license gives mask 1|8 = 9, with null
            // pronunciation and definition.
            seenMask = decodedMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // The constructor receives the mask alongside the four values, so it knows which of them
        // the input supplied.
        return new DictionaryQuickKoJaModel(seenMask, word, pronunciation, definition, license);
    }
}
