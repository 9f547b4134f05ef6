/*
 * Groups static helpers with an abstract contract for subclasses that carry an int kind. The
 * helpers throw on failed overflow checks or null values, split text into characters with their
 * variation selectors, and swap katakana and hiragana. Others decode UTF-8 sequences of two to
 * four bytes into a char array, interleave two strings and log screen views. The only shared state
 * they use is the static analytics instance, which must be set before logScreenView records
 * anything.
 */
package app.util;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;


import app.camera.surface.SurfaceHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.StringsKt;

public abstract class SharedCompatBase {
    public final int kind;
    public static FirebaseAnalytics analytics;
    public static Method cachedMethod;
    public static Class cachedClass;
    public static final int DEFAULT_MODE = 0;

    public SharedCompatBase(int i) {
        this.kind = i;
    }

    public abstract boolean isViewDismissable(View view, float f);

    public abstract boolean isViewDraggable(View view);

    public abstract boolean isFlinging(float f, float f2);

    public abstract boolean isFlingable(float f);

    public abstract int getScrollOffset();

    public abstract int getMinScroll();

    public abstract int getMaxScroll();

    public abstract int getSlotCount();


    public abstract float getScrollFraction(int i);

    public abstract int getSize();

    public abstract int getViewMargin(View view);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams layoutParams);

    public abstract void applyMargins(ViewGroup.MarginLayoutParams layoutParams, int i, int i2);


    /**
     * The caller passes the result of its own range test as z; false throws an ArithmeticException
     * with a message built from str, i and i2.
     */
    public static void checkAddOverflow(int i, int i2, String str, boolean z) {
        if (!z) {
            throw new ArithmeticException(SurfaceHelper.appendStringInt(new StringBuilder("overflow: ").append(str).append("(").append(i).append(", "), ")", i2));
        }
    }

    /**
     * The message always gives 64 as the second factor, whatever the caller actually multiplied
     * by.
     */
    public static void checkMultiplyOverflow(long j, boolean z) {
        if (!z) {
            throw new ArithmeticException("overflow: checkedMultiply(" + j + ", 64)");
        }
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    // Splits the text into characters, keeping a following variation selector (U+E0100..U+E01EF) with its base character.
    public static final ArrayList splitEmojiSequences(String input) {
        ArrayList arrayList = new ArrayList();
        // Each pass looks at up to four chars, picks the longest matching unit and drops it from
        // the front; empty input gives an empty list.
        while (input.length() > 0) {
            String chunk = StringsKt.take(input, 4);

            int length;
            if (4 <= chunk.length() && Character.isHighSurrogate(chunk.charAt(0)) && Character.isLowSurrogate(chunk.charAt(1))
                    && chunk.charAt(2) == '\udb40' && '\udd00' <= chunk.charAt(3) && chunk.charAt(3) < '\uddf0') {
                length = 4;
            } else if (3 <= chunk.length() && chunk.charAt(1) == '\udb40'
                    && '\udd00' <= chunk.charAt(2) && chunk.charAt(2) < '\uddf0') {
                length = 3;
            } else if (2 <= chunk.length() && Character.isHighSurrogate(chunk.charAt(0)) && Character.isLowSurrogate(chunk.charAt(1))) {
                length = 2;
            } else {
                length = 1;
            }
            arrayList.add(StringsKt.take(input, length));
            input = StringsKt.takeLast(input, input.length() - length);
        }
        return arrayList;
    }

    /**
     * Shifts each char in U+30A1..U+30F6 down by 96, so U+30A2 becomes U+3042, and keeps every
     * other char; i and i2 always hold the same index.
     */
    public static final String katakanaToHiragana(String text) {
        StringBuffer stringBuffer = new StringBuffer(text);
        int i = 0;
        for (int i2 = 0; i < stringBuffer.length(); i2++) {
            char charAt = stringBuffer.charAt(i);
            if ('\u30a1' <= charAt && charAt < '\u30f7') {
                stringBuffer.setCharAt(i2, (char) (stringBuffer.charAt(i) - 96));
            }
            i++;
        }
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }

    /**
     * Applies the reverse shift, up by 96, to chars in U+3041..U+3096, so U+3042 becomes U+30A2.
     */
    public static final String hiraganaToKatakana(String text) {
        StringBuffer stringBuffer = new StringBuffer(text);
        int i = 0;
        for (int i2 = 0; i < stringBuffer.length(); i2++) {
            char charAt = stringBuffer.charAt(i);
            if ('\u3041' <= charAt && charAt < '\u3097') {
                stringBuffer.setCharAt(i2, (char) (stringBuffer.charAt(i) + 96));
            }
            i++;
        }
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }

    public static void decodeFourByteUtf8(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) {
        // The sum test rejects a second byte that is out of range for the lead: F0 8F gives -1
        // after the shift and throws, F0 9F gives 0 and passes, and F4 90 gives 1 and throws.
        if (!isNotContinuationByte(b2) && ((b2 + 112) + (b << 28)) >> 30 == 0 && !isNotContinuationByte(b3) && !isNotContinuationByte(b4)) {
            // Example: F0 9F 98 80 gives code point 0x1F600, stored as 0xD83D in cArr[i] and
            // 0xDE00 in cArr[i + 1], so the array needs room for both.
            int codePoint = (b4 & 63) | ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6);
            // Written as a high and low surrogate pair.
            cArr[i] = (char) ((codePoint >>> 10) + 55232);
            cArr[i + 1] = (char) ((codePoint & 1023) + 56320);
        } else {
            throw new IllegalArgumentException("Invalid UTF-8");
        }
    }

    public static void decodeThreeByteUtf8(byte b, byte b2, byte b3, char[] cArr, int i) {
        // Rejects a second byte that is not a continuation byte and, after lead E0, any second
        // byte below A0.
        if (isNotContinuationByte(b2) || (b == -32 && b2 < -96)) {
            throw new IllegalArgumentException("Invalid UTF-8");
        }
        // Lead ED with a second byte of A0 or more would encode a surrogate, so it falls through
        // to the throw below.
        if (b != -19 || b2 < -96) {
            if (isNotContinuationByte(b3)) {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
            // Example: E2 82 AC gives 0x20AC.
            cArr[i] = (char) ((b3 & 63) | ((b & 15) << 12) | ((b2 & 63) << 6));
            return;
        }
        throw new IllegalArgumentException("Invalid UTF-8");
    }

    public static void decodeTwoByteUtf8(byte b, byte b2, char[] cArr, int i) {
        // Signed leads below -62 (C2) are rejected, which excludes C0, C1 and all continuation
        // bytes.
        if (b < -62) {
            throw new IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf");
        }
        if (isNotContinuationByte(b2)) {
            throw new IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf");
        }
        // Example: C3 A9 gives 0xE9.
        cArr[i] = (char) ((b2 & 63) | ((b & 31) << 6));
    }

    /**
     * True for any byte outside 80..BF, which is the signed range -128..-65 that continuation
     * bytes occupy.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    public static String interleave(String str, String str2) {
        // str must be the same length as str2 or one longer. Otherwise it throws.
        if (str.length() - str2.length() < 0 || str.length() - str2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        // Example: "ace" and "bd" give "abcde"; with equal lengths the result ends with a char of
        // str2.
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    public static void logScreenView(String str) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        // Nothing is logged while analytics is null; the same string fills both screen_name and
        // screen_class.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", str);
            bundle.putString("screen_class", str);
            Unit unit = Unit.INSTANCE;
            firebaseAnalytics.logEvent("screen_view", bundle);
        }
    }
}
