/*
 * Static helpers that build surface combinations and strings for callers. The surface methods add
 * SurfaceConfig entries to a given SurfaceCombination. Two of them also push a combination into a
 * list and hand back a fresh empty one, so the caller can start the next group. The string methods
 * either create a new StringBuilder or append to one the caller passes in; the latter change that
 * builder, so its earlier text appears in the result. The CharSequence methods call getClass only
 * to fail fast with NullPointerException.
 */
package app.camera.surface;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Abstract and holding only static members, so it is used without instances.
 */
public abstract class SurfaceHelper {
    /**
     * The sum wraps on overflow: Integer.MAX_VALUE plus 1 passes Integer.MIN_VALUE. The boxed sum
     * goes to invoke, and invoke's result is dropped.
     */
    public static void applyToSum(int first, int second, Function1 function) {
        function.invoke(first + second);
    }

    /**
     * Adds first and then second, so the combination holds them in that order.
     */
    public static void addTwoSurfaceConfigs(SurfaceConfig.ConfigType firstType, SurfaceConfig.ConfigSize firstSize, SurfaceCombination targetCombination, SurfaceConfig.ConfigType secondType, SurfaceConfig.ConfigSize secondSize) {
        targetCombination.addSurfaceConfig(SurfaceConfig.create(firstType, firstSize));
        targetCombination.addSurfaceConfig(SurfaceConfig.create(secondType, secondSize));
    }

    public static void checkNotNulls(CharSequence a, CharSequence b, CharSequence c) {
        // Any null argument throws NullPointerException. The checks run a, b, c in order, so the
        // first null stops the rest.
        a.getClass();
        b.getClass();
        c.getClass();
    }

    public static String concatThree(String a, String b, String c) {
        // A null argument becomes the text null rather than throwing.
        return a + b + c;
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Adds the new config to combination but stores collected, not combination, in sink; the
     * returned combination is new and empty.
     */
    public static SurfaceCombination addConfigAndCollect(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size, SurfaceCombination combination, ArrayList sink, SurfaceCombination collected) {
        combination.addSurfaceConfig(SurfaceConfig.create(type, size));
        sink.add(collected);
        return new SurfaceCombination();
    }

    /**
     * Closes out combination by storing it, then returns an empty one for the next group.
     */
    public static SurfaceCombination collectAndCreateCombination(ArrayList list, SurfaceCombination combination) {
        list.add(combination);
        return new SurfaceCombination();
    }

    public static String buildStringCharSuffix(char c, String base, String middle) {
        // Order is base, middle, then c: base "x", middle "y" and c '!' give "xy!".
        return new StringBuilder(base).append(middle).append(c).toString();
    }

    public static String buildStringIntSuffix(int number, String prefix) {
        return new StringBuilder(prefix).append(number).toString();
    }

    public static String buildStringIntMiddle(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String buildStringIntIntSuffix(int number1, String prefix1, String middle, int number2, String prefix2) {
        // Output order is prefix1, number1, middle, number2, prefix2: "[", 3, "x", 4 and "]" yield
        // "[3x4]".
        return new StringBuilder(prefix1).append(number1).append(middle).append(number2).append(prefix2).toString();
    }

    /**
     * Appends to the caller's builder: one holding "t=" with 5 and "ms" returns "t=5ms", and the
     * builder keeps that text.
     */
    public static String appendLongThenString(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatThreeBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String appendIntChar(StringBuilder builder, int number, char c) {
        builder.append(number);
        builder.append(c);
        return builder.toString();
    }

    public static String appendObjectString(StringBuilder builder, Object obj, String suffix) {
        builder.append(obj);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The number goes before base despite the parameter order: builder "w=", base "px" and number
     * 8 give "w=8px".
     */
    public static String appendStringInt(StringBuilder builder, String base, int number) {
        builder.append(number);
        builder.append(base);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    /**
     * The boolean is written as true or false.
     */
    public static String appendBooleanChar(StringBuilder builder, boolean value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder newBuilderIntStrings(int number, String a, String b) {
        return new StringBuilder(a).append(number).append(b);
    }

    public static StringBuilder newBuilderIntStringsInt(int number1, String a, String b, int number2, String c) {
        return new StringBuilder(a).append(number1).append(b).append(number2).append(c);
    }

    /**
     * Only e reaches the builder; a to d are just null-checked, and a null e is appended as the
     * text null.
     */
    public static StringBuilder newBuilderAppendFifth(CharSequence a, CharSequence b, CharSequence c, CharSequence d, CharSequence e) {
        a.getClass();
        b.getClass();
        c.getClass();
        d.getClass();
        return new StringBuilder().append(e);
    }

    /**
     * The function is only null-checked, never invoked, and the builder holds d alone.
     */
    public static StringBuilder newBuilderAppendFourth(CharSequence a, CharSequence b, CharSequence c, CharSequence d, Function2 append) {
        a.getClass();
        b.getClass();
        c.getClass();
        append.getClass();
        return new StringBuilder().append(d);
    }

    /**
     * Starting empty means a null a is appended as the text null. The StringBuilder(String)
     * constructors used elsewhere here throw NullPointerException for a null first argument.
     */
    public static StringBuilder newBuilderTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilderFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
