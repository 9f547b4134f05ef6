/*
 * Singleton success result; any two OkResult instances are equal and share one constant hash, and
 * toString gives Ok.
 */
package jp.co.valmera.appkit.services;

public final class OkResult extends ServiceResult {

    public static final OkResult INSTANCE = new OkResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1028148841;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
