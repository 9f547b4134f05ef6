/*
 * Bundles a case number and four captured values into one single-argument function; invoking it
 * casts the captures and the call's argument back to their types and forwards them to one of two
 * static helpers.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.f0_2

class AnimationLambda(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Only case 0 is matched explicitly; every other caseId takes the infinite-transition
        // branch, where arg must be a Long.
        return when (caseId) {
            0 -> `Animatable$runAnimation$2`.b(
                first as Animatable<*, *>,
                second as AnimationState<*, *>,
                third as (Any?) -> Any?,
                fourth as Ref.BooleanRef,
                arg as AnimationScope<*, *>
            )
            else -> `InfiniteTransition$run$1$1`.b(
                first as MutableState<Any?>,
                second as InfiniteTransition,
                third as Ref.FloatRef,
                fourth as f0_2,
                arg as Long
            )
        }
    }
}
