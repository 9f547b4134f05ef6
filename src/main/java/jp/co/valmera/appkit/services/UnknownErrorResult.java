/*
 * ServiceResult failure that carries an int code. Two results are equal when their codes match,
 * and the hash comes from the code, so equal results hash alike. toString builds text from the
 * UnknownError(code= prefix, the code and a closing parenthesis.
 */
package jp.co.valmera.appkit.services;

import app.camera.surface.SurfaceHelper;

public final class UnknownErrorResult extends ServiceResult {

    public final int code;

    public UnknownErrorResult(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownErrorResult)) {
            return false;
        }
        UnknownErrorResult otherResult = (UnknownErrorResult) other;
        return code == otherResult.code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(code);
    }

    @Override
    public final String toString() {
        return SurfaceHelper.buildStringIntMiddle(code, "UnknownError(code=", ")");
    }
}
