/*
 * Kotlin function object that maps null to "" and returns any other String unchanged; input that
 * is not a String throws ClassCastException.
 */
package jp.co.valmera.appkit.services;

import kotlin.jvm.functions.Function1;

public final class NullToEmptyString implements Function1 {

    public static final NullToEmptyString INSTANCE = new NullToEmptyString();

    @Override
    public final Object invoke(Object input) {
        String value = (String) input;
        if (value != null) {
            return value;
        }
        return "";
    }
}
