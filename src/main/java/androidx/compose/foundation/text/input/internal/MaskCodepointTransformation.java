/*
 * Replaces every codepoint with one fixed character, ignoring both the incoming codepoint and its
 * index.
 */
package androidx.compose.foundation.text.input.internal;

public final class MaskCodepointTransformation implements CodepointTransformation {
    public final char character;

    public MaskCodepointTransformation(char c) {
        this.character = c;
    }

    /**
     * The char is widened to its int code, so a mask of '*' returns 42 for any input.
     */
    public int transform(int codepoint, int index) {
        return this.character;
    }

    /**
     * Two instances are equal exactly when their mask characters match, which agrees with hashCode
     * below.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaskCodepointTransformation)) {
            return false;
        }
        return this.character == ((MaskCodepointTransformation) other).character;
    }

    public int hashCode() {
        return Character.hashCode(this.character);
    }

    public String toString() {
        return "MaskCodepointTransformation(character=" + this.character + ')';
    }
}
