/*
 * A JSON primitive that keeps its raw text and a flag saying whether that text is a quoted string.
 * Equality and hashing use both the text and the flag, so a string "1" and a bare 1 differ.
 */
package app.json.serial

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.x_2

class JsonStringLiteral(content: String, val isString: Boolean) : JsonPrimitive() {
    override val content: String = content.toString()
    override fun equals(other: Any?): Boolean {
        return this === other || other != null && javaClass == other.javaClass && isString == (other as JsonStringLiteral).isString && content == other.content
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        // Only string literals go through x_2.a into a builder. Other literals return their
        // content unchanged.
        return if (isString) {
            val b = StringBuilder()
            x_2.a(content, b)
            b.toString()
        } else {
            content
        }
    }
}
