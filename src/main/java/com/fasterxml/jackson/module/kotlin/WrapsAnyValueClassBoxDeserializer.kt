/*
 * Reads the current JSON value as inputType and passes it through the creator method and then the
 * converter's box handle, yielding a boxed value-class instance of type D. Both steps are joined
 * into one method handle when the object is built.
 */
package com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.reflect.Method

internal class WrapsAnyValueClassBoxDeserializer<S : Any, D : Any>(
    creator: Method,
    private val inputType: Class<*>,
    converter: GenericValueClassBoxConverter<S, D>
): WrapsNullableValueClassDeserializer<D>(converter.boxedClass) {
    private val handle: MethodHandle = MethodHandles.filterReturnValue(
            creator.unreflectAsTypeWithAccessibilityModification(ANY_TO_ANY_METHOD_TYPE),
            converter.boxHandle
    )

    /**
     * Built on first use by running null through the same handle, so the creator decides what a
     * null input becomes.
     */
    private val boxedNullValue by lazy {
        instantiate(null)
    }

    private fun instantiate(input: Any?): D  {
        return handle.invokeExact(input) as D
    }

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): D {
        return instantiate(p.readValueAs(inputType))
    }

    override fun getBoxedNullValue(): D = boxedNullValue
}
