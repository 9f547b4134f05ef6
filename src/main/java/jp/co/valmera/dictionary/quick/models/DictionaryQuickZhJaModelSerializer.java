/*
 * Converts DictionaryQuickZhJaModel to and from kotlinx.serialization formats as five required
 * elements: three strings (word, pronunciation, definition), an int language at index 3, and a
 * DictionaryLicense.License at index 4. The license serializer comes from slot 4 of the model's
 * Lazy array, DictionaryQuickZhJaModel.serializers, resolved through getValue. The static block
 * builds the single instance and its descriptor, and both codec methods use that descriptor's
 * indices. Reading collects the values and a 5-bit presence mask and passes both to the model
 * constructor.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class DictionaryQuickZhJaModelSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    public static final DictionaryQuickZhJaModelSerializer INSTANCE;

    static {
        // The instance is created first, since the descriptor constructor receives it.
        DictionaryQuickZhJaModelSerializer dictionaryQuickZhJaModelSerializer = new DictionaryQuickZhJaModelSerializer();
        INSTANCE = dictionaryQuickZhJaModelSerializer;
        // The count of 5 must equal the five addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModel", dictionaryQuickZhJaModelSerializer, 5);
        pluginGeneratedSerialDescriptor.addElement("word", false);
        pluginGeneratedSerialDescriptor.addElement("pronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("definition", false);
        pluginGeneratedSerialDescriptor.addElement("language", false);
        pluginGeneratedSerialDescriptor.addElement("license", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array is positional: slot 3 is IntSerializer for language, slot 4 comes from the
        // model's lazy array, and the order must follow the descriptor.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, (KSerializer) DictionaryQuickZhJaModel.serializers[4].getValue()};
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object value) {
        // Any argument of another type fails with ClassCastException here.
        DictionaryQuickZhJaModel dictionaryQuickZhJaModel = (DictionaryQuickZhJaModel) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] serializers = DictionaryQuickZhJaModel.serializers;
        beginStructure.encodeStringElement(serialDescriptor, 0, dictionaryQuickZhJaModel.word);
        beginStructure.encodeStringElement(serialDescriptor, 1, dictionaryQuickZhJaModel.pronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 2, dictionaryQuickZhJaModel.definition);
        // Language is written as an int element, unlike the three string elements before it.
        beginStructure.encodeIntElement(serialDescriptor, 3, dictionaryQuickZhJaModel.language);
        // The license uses encodeSerializableElement with the serializer resolved from lazy slot
        // 4.
        beginStructure.encodeSerializableElement(serialDescriptor, 4, (SerializationStrategy) serializers[4].getValue(), dictionaryQuickZhJaModel.license);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {
        DictionaryLicense.License license;
        String word;
        int language;
        String definition;
        int seenMask;
        String pronunciation;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = DictionaryQuickZhJaModel.serializers;
        // When the format guarantees declaration order, all five elements are read directly and
        // the mask is 31, binary 11111.
        if (beginStructure.decodeSequentially()) {
            word = beginStructure.decodeStringElement(serialDescriptor, 0);
            pronunciation = beginStructure.decodeStringElement(serialDescriptor, 1);
            definition = beginStructure.decodeStringElement(serialDescriptor, 2);
            language = beginStructure.decodeIntElement(serialDescriptor, 3);
            // Nothing earlier exists on this path, so null is passed as the previous license.
            license = (DictionaryLicense.License) beginStructure.decodeSerializableElement(serialDescriptor, 4, (DeserializationStrategy) serializers[4].getValue(), null);
            seenMask = 31;
        } else {
            // Bit n of the mask records that element n was read.
            int decodedMask = 0;
            license = null;
            String decodedWord = null;
            String decodedDefinition = null;
            // An absent language stays 0, which differs from an encoded 0 only in bit 3 of the
            // mask.
            int decodedLanguage = 0;
            String decodedPronunciation = null;
            boolean reading = true;
            while (reading) {
                // The format reports elements in any order; -1 ends the loop, and a repeated index
                // overwrites the earlier value.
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
                    } else if (decodeElementIndex == 3) {
                        decodedLanguage = beginStructure.decodeIntElement(serialDescriptor, 3);
                        decodedMask |= 8;
                    } else if (decodeElementIndex != 4) {
                        // Indices other than 0 to 4 abort the read.
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        // The license decoded so far is passed as the previous value, which is
                        // null unless index 4 repeats.
                        license = (DictionaryLicense.License) beginStructure.decodeSerializableElement(serialDescriptor, 4, (DeserializationStrategy) serializers[4].getValue(), license);
                        decodedMask |= 16;
                    }
                } else {
                    reading = false;
                }
            }
            word = decodedWord;
            language = decodedLanguage;
            definition = decodedDefinition;
            pronunciation = decodedPronunciation;
            // For example, input with only word and language gives mask 1|8 = 9, with null
            // pronunciation, definition and license.
            seenMask = decodedMask;
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask travels with the values, so the constructor receives which elements the input
        // carried.
        return new DictionaryQuickZhJaModel(seenMask, word, pronunciation, definition, language, license);
    }
}
