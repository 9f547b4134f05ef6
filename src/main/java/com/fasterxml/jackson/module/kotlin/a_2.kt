/*
 * Dispatches one argument to one of many small actions, chosen by the integer a fixed at
 * construction. Each branch casts p1 to the type its action needs, so a mismatched argument fails
 * with a cast exception. Each branch returns either a computed value or Unit. Branches are grouped
 * so that several selectors can share one action.
 */
package com.fasterxml.jackson.module.kotlin

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.ui.focus.FocusProperties
import androidx.datastore.core.CorruptionException
import androidx.savedstate.serialization.SavedStateConfigurationKt
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.json.JsonMapper
import com.google.firebase.sessions.settings.g_2
import java.lang.reflect.Parameter
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.ad.services.AppkitAdPreferenceService
import jp.co.valmera.appkit.compose.AppkitMenuItem
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingLayout
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel
import jp.co.valmera.appkit.services.PurchaseServiceImpl
import jp.co.valmera.appkit.services.ServiceResult
import jp.co.valmera.dictionary.layout.Item
import jp.co.valmera.dictionary.quick.layout.QuickItem
import jp.co.valmera.dictionary.quick.layout.QuickListState

/**
 * A single-argument function whose behaviour is selected by [a].
 */
@OptIn(ExperimentalMaterialApi::class)
class a_2(@JvmField val a: Int) : Function1<Any?, Any?> {

    /**
     * Ignores service and fixes the selector at 18, which only type-checks its argument.
     */
    constructor(service: PurchaseServiceImpl) : this(18)

    /**
     * The List<Nothing> casts check only that p1 is a List, not what its elements are.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        // Selectors 0 to 28 each have a branch; any other value, such as 29 or -1, falls to else,
        // which acts like 28.
        return when (a) {
            0 -> ExtensionsKt.f(p1 as KotlinModule.Builder)
            1 -> ExtensionsKt.a(p1 as KotlinModule.Builder)
            2 -> ExtensionsKt.b(p1 as JsonMapper.Builder)
            3 -> KotlinDeserializersKt.a(p1 as Parameter)
            4 -> RegexDeserializer.a(p1 as JsonNode)
            // Logs the corruption under the "FirebaseSessions" tag, then returns g_2.b in place of
            // the failed read.
            5 -> {
                val exception = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                g_2.b
            }
            6 -> SavedStateConfigurationKt.a(p1 as List<Nothing>)
            7 -> SavedStateConfiguration_androidKt.a(p1 as List<Nothing>)
            // Reads AppkitActivity.instance and discards it, then disables focus exactly as the
            // branch below does.
            8, 9 -> {
                val properties = p1 as FocusProperties
                AppkitActivity.instance
                properties.canFocus = false
                Unit
            }
            // Six selectors share this action: the node is marked not focusable, and Unit is
            // returned.
            10, 22, 24, 25, 26, 27 -> {
                val properties = p1 as FocusProperties
                properties.canFocus = false
                Unit
            }
            11 -> (p1 as AppkitMenuItem).uuid
            // Selectors 12 to 15 are one animation in four forms. Even numbers slide content in
            // and odd numbers slide it out, 12 and 13 toward the left and 14 and 15 toward the
            // right, each over 400 ms.
            12 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left, tween(400)
            )
            13 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Left, tween(400)
            )
            14 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right, tween(400)
            )
            15 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right, tween(400)
            )
            16 -> AppkitHandwritingLayout.State.restore(p1 as List<Nothing>)
            17 -> {
                AppkitAdPreferenceService.setAdSoundVolume(p1 as Float)
                Unit
            }
            // Only checks that p1 is a ServiceResult; a null or other value throws.
            18 -> {
                p1 as ServiceResult
                Unit
            }
            19 -> {
                // The direction is cast but not used. Every swipe gets a threshold of 0.7 of the
                // distance.
                p1 as DismissDirection
                FractionalThreshold(0.7f)
            }
            20 -> (p1 as Item).uuid
            21 -> (p1 as QuickItem).uniqueId
            23 -> (p1 as AppkitHandwritingResultModel).character
            28 -> (p1 as QuickListState).uniqueId
            else -> (p1 as QuickListState).uniqueId
        }
    }
}
