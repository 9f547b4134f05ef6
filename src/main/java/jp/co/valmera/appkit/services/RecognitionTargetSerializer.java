/*
 * kotlinx.serialization serializer for AppkitRemoteConfigService$RecognitionTarget. It has four
 * required elements: unicode as an Int, and ivs, start and end as Strings. The order in the
 * descriptor fixes indices 0 to 3, and childSerializers, deserialize and serialize all follow it.
 * Decoding either reads all four in order or loops over indices while recording each field it sees
 * as a bit, then hands that mask to the constructor with the values.
 */
package jp.co.valmera.appkit.services;

import kotlinx.serialization.KSerializer;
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

public final class RecognitionTargetSerializer implements GeneratedSerializer {

    public static final RecognitionTargetSerializer INSTANCE = new RecognitionTargetSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // Serial name plus four elements; false marks each element as not optional.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("jp.co.valmera.appkit.services.AppkitRemoteConfigService.RecognitionTarget", INSTANCE, 4);
        serialDesc.addElement("unicode", false);
        serialDesc.addElement("ivs", false);
        serialDesc.addElement("start", false);
        serialDesc.addElement("end", false);
        descriptor = serialDesc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array positions must match the element indices: 0 holds the Int serializer and 1 to 3
        // hold the String serializer.
        KSerializer[] serializers = new KSerializer[4];
        serializers[0] = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        serializers[3] = stringSerializer;
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = RecognitionTargetSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int unicode;
        String ivs;
        String start;
        String end;
        int bitMask;
        // When the format promises every element in order, all four are read directly and the mask
        // is 15, binary 1111.
        if (compositeDecoder.decodeSequentially()) {
            unicode = compositeDecoder.decodeIntElement(descriptor, 0);
            ivs = compositeDecoder.decodeStringElement(descriptor, 1);
            start = compositeDecoder.decodeStringElement(descriptor, 2);
            end = compositeDecoder.decodeStringElement(descriptor, 3);
            bitMask = 15;
        } else {
            end = null;
            start = null;
            ivs = null;
            int reading = 1;
            unicode = 0;
            bitMask = 0;
            while (reading != 0) {
                // An index of -1 is CompositeDecoder.DECODE_DONE and ends the loop.
                int index = compositeDecoder.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    // Any index outside 0 to 3 fails here instead of being
                                    // skipped.
                                    throw new UnknownFieldException(index);
                                }
                                end = compositeDecoder.decodeStringElement(descriptor, 3);
                                // Index i sets bit 1<<i; if only unicode and end arrive, the mask
                                // is 1|8 = 9 and ivs and start stay null.
                                bitMask |= 8;
                                continue;
                            }
                            start = compositeDecoder.decodeStringElement(descriptor, 2);
                            bitMask |= 4;
                            continue;
                        }
                        ivs = compositeDecoder.decodeStringElement(descriptor, 1);
                        bitMask |= 2;
                        continue;
                    }
                    unicode = compositeDecoder.decodeIntElement(descriptor, 0);
                    bitMask |= 1;
                    continue;
                }
                reading = 0;
            }
        }
        // endStructure must follow the reads so the decoder can close the structure.
        compositeDecoder.endStructure(descriptor);
        // The constructor's argument order is mask, ivs, start, unicode, end, which differs from
        // the element order.
        return new AppkitRemoteConfigService$RecognitionTarget(bitMask, ivs, start, unicode, end);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AppkitRemoteConfigService$RecognitionTarget target = (AppkitRemoteConfigService$RecognitionTarget) value;
        // Fails with NullPointerException on a null value before anything is encoded.
        target.getClass();
        SerialDescriptor descriptor = RecognitionTargetSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // All four elements are written in index order and none is skipped.
        compositeEncoder.encodeIntElement(descriptor, 0, target.unicode);
        compositeEncoder.encodeStringElement(descriptor, 1, target.ivs);
        compositeEncoder.encodeStringElement(descriptor, 2, target.start);
        compositeEncoder.encodeStringElement(descriptor, 3, target.end);
        compositeEncoder.endStructure(descriptor);
    }
}
