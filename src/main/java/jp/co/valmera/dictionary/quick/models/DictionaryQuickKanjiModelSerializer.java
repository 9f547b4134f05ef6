/*
 * Converts DictionaryQuickKanjiModel to and from kotlinx.serialization formats as a structure of
 * sixteen required elements. The elements are fourteen strings, two ints (unicode at index 1 and
 * strokeCount at index 11) and a grade at index 13. The grade's serializer comes from slot 13 of
 * the model's Lazy array, DictionaryQuickKanjiModel.serializers, and is resolved through getValue
 * wherever it is needed. The static block builds one instance and its descriptor. serialize writes
 * every element in index order, and deserialize reads them either in that fixed order or in
 * whatever order the format reports. Reading ends by passing the values and a 16-bit presence mask
 * to the model constructor.
 */
package jp.co.valmera.dictionary.quick.models;

import jp.co.valmera.dictionary.service.DictionaryKanjiService;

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

public final class DictionaryQuickKanjiModelSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    public static final DictionaryQuickKanjiModelSerializer INSTANCE;

    static {
        // The instance must exist before the descriptor is built, since the descriptor constructor
        // receives it.
        DictionaryQuickKanjiModelSerializer dictionaryQuickKanjiModelSerializer = new DictionaryQuickKanjiModelSerializer();
        INSTANCE = dictionaryQuickKanjiModelSerializer;
        // The element count of 16 must equal the number of addElement calls, and each index used
        // below is the position of its addElement call.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel", dictionaryQuickKanjiModelSerializer, 16);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("unicode", false);
        pluginGeneratedSerialDescriptor.addElement("ivs", false);
        pluginGeneratedSerialDescriptor.addElement("onPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("onJHSPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("onHSPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("onUCPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("kunPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("kunJHSPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("kunHSPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("kunUCPronunciation", false);
        pluginGeneratedSerialDescriptor.addElement("strokeCount", false);
        pluginGeneratedSerialDescriptor.addElement("radicalId", false);
        pluginGeneratedSerialDescriptor.addElement("grade", false);
        pluginGeneratedSerialDescriptor.addElement("type", false);
        pluginGeneratedSerialDescriptor.addElement("normalKanjiId", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array is positional, so slots 1 and 11 are IntSerializer to match unicode and
        // strokeCount. Slot 13 is taken from the model's lazy serializer array rather than a fixed
        // instance, and its order must track the descriptor exactly.
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) DictionaryQuickKanjiModel.serializers[13].getValue(), StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, Object value) {
        // Any argument that is not a DictionaryQuickKanjiModel fails with ClassCastException
        // before the structure is opened.
        DictionaryQuickKanjiModel dictionaryQuickKanjiModel = (DictionaryQuickKanjiModel) value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // The lazy array is read once here; only slot 13 is used, and getValue resolves it on
        // first access.
        Lazy[] serializers = DictionaryQuickKanjiModel.serializers;
        beginStructure.encodeStringElement(serialDescriptor, 0, dictionaryQuickKanjiModel.id);
        // The two int elements use encodeIntElement, so a format can write them as numbers rather
        // than text.
        beginStructure.encodeIntElement(serialDescriptor, 1, dictionaryQuickKanjiModel.unicode);
        beginStructure.encodeStringElement(serialDescriptor, 2, dictionaryQuickKanjiModel.ivs);
        beginStructure.encodeStringElement(serialDescriptor, 3, dictionaryQuickKanjiModel.onPronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 4, dictionaryQuickKanjiModel.onJHSPronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 5, dictionaryQuickKanjiModel.onHSPronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 6, dictionaryQuickKanjiModel.onUCPronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 7, dictionaryQuickKanjiModel.kunPronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 8, dictionaryQuickKanjiModel.kunJHSPronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 9, dictionaryQuickKanjiModel.kunHSPronunciation);
        beginStructure.encodeStringElement(serialDescriptor, 10, dictionaryQuickKanjiModel.kunUCPronunciation);
        beginStructure.encodeIntElement(serialDescriptor, 11, dictionaryQuickKanjiModel.strokeCount);
        beginStructure.encodeStringElement(serialDescriptor, 12, dictionaryQuickKanjiModel.radicalId);
        // The grade is the one element that is not a primitive, so it goes through
        // encodeSerializableElement with the serializer from the lazy slot.
        beginStructure.encodeSerializableElement(serialDescriptor, 13, (SerializationStrategy) serializers[13].getValue(), dictionaryQuickKanjiModel.grade);
        beginStructure.encodeStringElement(serialDescriptor, 14, dictionaryQuickKanjiModel.type);
        beginStructure.encodeStringElement(serialDescriptor, 15, dictionaryQuickKanjiModel.normalKanjiId);
        // Closing the structure is required for the format to finish the object after the
        // sixteenth element.
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public final Object deserialize(@NotNull Decoder decoder) {
        DictionaryKanjiService.GradeEnum grade;
        String type;
        String ivs;
        int unicode;
        String normalKanjiId;
        String radicalId;
        String kunUCPronunciation;
        String kunHSPronunciation;
        String kunPronunciation;
        String onUCPronunciation;
        String onHSPronunciation;
        String onJHSPronunciation;
        String kunJHSPronunciation;
        int strokeCount;
        int seenMask;
        String onPronunciation;
        String id;
        SerialDescriptor serialDescriptor = descriptor;
        // The composite decoder opened here is used for every element read and is closed by
        // endStructure after either branch.
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] serializers = DictionaryQuickKanjiModel.serializers;
        // Formats that guarantee all elements in declaration order take this branch, reading
        // indices 0 to 15 directly with no index lookups.
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeStringElement(serialDescriptor, 0);
            unicode = beginStructure.decodeIntElement(serialDescriptor, 1);
            ivs = beginStructure.decodeStringElement(serialDescriptor, 2);
            onPronunciation = beginStructure.decodeStringElement(serialDescriptor, 3);
            onJHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 4);
            onHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 5);
            onUCPronunciation = beginStructure.decodeStringElement(serialDescriptor, 6);
            kunPronunciation = beginStructure.decodeStringElement(serialDescriptor, 7);
            kunJHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 8);
            kunHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 9);
            kunUCPronunciation = beginStructure.decodeStringElement(serialDescriptor, 10);
            strokeCount = beginStructure.decodeIntElement(serialDescriptor, 11);
            radicalId = beginStructure.decodeStringElement(serialDescriptor, 12);
            // There is no earlier grade on this path, so null is passed as the previous value.
            grade = (DictionaryKanjiService.GradeEnum) beginStructure.decodeSerializableElement(serialDescriptor, 13, (DeserializationStrategy) serializers[13].getValue(), null);
            type = beginStructure.decodeStringElement(serialDescriptor, 14);
            normalKanjiId = beginStructure.decodeStringElement(serialDescriptor, 15);
            // 65535 is 2^16 - 1, one set bit for each of the sixteen elements.
            seenMask = 65535;
        } else {
            boolean reading = true;
            // Defaults for elements the input may omit: strings and grade start as null, and the
            // two ints start as 0, so an absent strokeCount and an encoded 0 differ only in bit 11
            // of the mask.
            id = null;
            ivs = null;
            onPronunciation = null;
            onJHSPronunciation = null;
            onHSPronunciation = null;
            onUCPronunciation = null;
            kunPronunciation = null;
            kunJHSPronunciation = null;
            kunHSPronunciation = null;
            kunUCPronunciation = null;
            radicalId = null;
            type = null;
            normalKanjiId = null;
            // Bit n of the mask records that element n was read.
            seenMask = 0;
            strokeCount = 0;
            grade = null;
            unicode = 0;
            while (reading) {
                // The format names the next element it holds, so fields may arrive in any order; a
                // repeated index overwrites the earlier value.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                switch (decodeElementIndex) {
                    // -1 signals that the structure has no more elements and ends the loop.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = beginStructure.decodeStringElement(serialDescriptor, 0);
                        // Element n sets bit 2^n; for example, element 11 (strokeCount) sets 2048,
                        // and element 15 (normalKanjiId) sets 32768.
                        seenMask |= 1;
                        break;
                    case 1:
                        unicode = beginStructure.decodeIntElement(serialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        ivs = beginStructure.decodeStringElement(serialDescriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        onPronunciation = beginStructure.decodeStringElement(serialDescriptor, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        onJHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        onHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 5);
                        seenMask |= 32;
                        break;
                    case 6:
                        onUCPronunciation = beginStructure.decodeStringElement(serialDescriptor, 6);
                        seenMask |= 64;
                        break;
                    case 7:
                        kunPronunciation = beginStructure.decodeStringElement(serialDescriptor, 7);
                        seenMask |= 128;
                        break;
                    case 8:
                        kunJHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 8);
                        seenMask |= 256;
                        break;
                    case 9:
                        kunHSPronunciation = beginStructure.decodeStringElement(serialDescriptor, 9);
                        seenMask |= 512;
                        break;
                    case 10:
                        kunUCPronunciation = beginStructure.decodeStringElement(serialDescriptor, 10);
                        seenMask |= 1024;
                        break;
                    case 11:
                        strokeCount = beginStructure.decodeIntElement(serialDescriptor, 11);
                        seenMask |= 2048;
                        break;
                    case 12:
                        radicalId = beginStructure.decodeStringElement(serialDescriptor, 12);
                        seenMask |= 4096;
                        break;
                    case 13:
                        // The grade read so far is passed as the previous value, which is null on
                        // the first occurrence and the earlier grade if the index repeats.
                        grade = (DictionaryKanjiService.GradeEnum) beginStructure.decodeSerializableElement(serialDescriptor, 13, (DeserializationStrategy) serializers[13].getValue(), grade);
                        seenMask |= 8192;
                        break;
                    case 14:
                        type = beginStructure.decodeStringElement(serialDescriptor, 14);
                        seenMask |= 16384;
                        break;
                    case 15:
                        normalKanjiId = beginStructure.decodeStringElement(serialDescriptor, 15);
                        seenMask |= 32768;
                        break;
                    default:
                        // Indices above 15 or below -1 abort the read.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // For example, input carrying only id, unicode and strokeCount yields mask 1 + 2 + 2048 =
        // 2051, with every other string and the grade null.
        return new DictionaryQuickKanjiModel(seenMask, id, unicode, ivs, onPronunciation, onJHSPronunciation, onHSPronunciation, onUCPronunciation, kunPronunciation, kunJHSPronunciation, kunHSPronunciation, kunUCPronunciation, strokeCount, radicalId, grade, type, normalKanjiId);
    }
}
