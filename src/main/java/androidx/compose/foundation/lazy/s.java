/*
 * Packs seven unrelated three-argument lambdas into one class, each reading its single captured
 * object b and the invoke arguments. The variants cover a lazy-list item body, a navigation route
 * argument step, two composable bodies and three handlers that take a throwable, a value and a
 * coroutine context. The one-argument constructor lets the caller pick any variant, while the
 * two-argument constructor always picks the handler that resets its target.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import jp.co.valmera.appkit.camera.layout.ComposeCallbackDispatcher;
import jp.co.valmera.appkit.compose.AppkitNavigation;
import jp.co.valmera.dictionary.quick.R;
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickText;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class s implements Function3 {
    // Selects which lambda body invoke runs.
    public final int a;
    /**
     * Captured object whose type depends on a: a Function4, RouteBuilder, String, MutableState,
     * dispatcher or synchronization object.
     */
    public final Object b;

    public s(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    // The second argument is not kept.
    public s(kotlinx.coroutines.sync.d_2 target, kotlinx.coroutines.sync.b_2 waiter) {
        // Fixes the variant to 5, so invoke clears the target's h field and calls its d method.
        this.a = 5;
        this.b = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.a) {
            case 0:
                return LazyListScope.b((Function4) this.b, (LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
            case 1:
                RouteBuilder routeBuilder = (RouteBuilder) this.b;
                Integer num = (Integer) obj;
                String str = (String) obj2;
                NavType navType = (NavType) obj3;
                return RouteSerializerKt.d(routeBuilder, num, str, navType);
            case 2:
                String str2 = (String) this.b;
                BoxScope boxScope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Calling getClass on the receiver throws at once if the scope is null.
                boxScope.getClass();
                // Runs the body unless the changed bits masked by 0x11 equal exactly 16; in that
                // case the composer may skip, and the else branch skips the rest of the group
                // instead of emitting it.
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    // Trace start and end sit under the same check, so a trace section is only
                    // opened while tracing is on.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-366997457, intValue, -1, "jp.co.valmera.appkit.compose.AppkitNavigation.BackBar.<anonymous> (AppkitNavigation.kt:207)");
                    }
                    AppkitNavigation.instance.title(str2, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState = (MutableState) this.b;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                lazyItemScope.getClass();
                if (composer2.shouldExecute((intValue2 & 0x11) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1577157867, intValue2, -1, "jp.co.valmera.dictionary.quick.layout.DictionaryQuickInput.CharactersLayout.<anonymous>.<anonymous>.<anonymous> (DictionaryQuickInput.kt:239)");
                    }
                    long colorResource = ColorResources_androidKt.colorResource(R.color.appkit_accent_light, composer2, 0);
                    // The click callback is created only when the slot still holds the Empty
                    // sentinel, then stored; later recompositions reuse the same instance instead
                    // of allocating a new one.
                    Object rememberedValue = composer2.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new androidx.compose.foundation.text.contextmenu.provider.d_2(mutableState, 12);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    DictionaryQuickText.instance.drawCharacter("?", "", colorResource, (Function0) rememberedValue, composer2, 27702);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                ComposeCallbackDispatcher composeCallbackDispatcher = (ComposeCallbackDispatcher) this.b;
                Throwable th = (Throwable) obj;
                CoroutineContext coroutineContext = (CoroutineContext) obj3;
                // Only the throwable is forwarded; the second argument and the coroutine context
                // are ignored.
                composeCallbackDispatcher.invoke(th);
                return Unit.INSTANCE;
            case 5:
                kotlinx.coroutines.sync.d_2 target = (kotlinx.coroutines.sync.d_2) this.b;
                Throwable th2 = (Throwable) obj;
                Unit unit = (Unit) obj2;
                CoroutineContext coroutineContext2 = (CoroutineContext) obj3;
                // Clears the target's h field through the static updater before calling d with
                // null; all three arguments are ignored.
                kotlinx.coroutines.sync.d_2.h.set(target, null);
                target.d(null);
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.sync.g_2 releaser = (kotlinx.coroutines.sync.g_2) this.b;
                Throwable th3 = (Throwable) obj;
                Unit unit2 = (Unit) obj2;
                CoroutineContext coroutineContext3 = (CoroutineContext) obj3;
                // Calls f on the captured object and ignores all three arguments.
                releaser.f();
                return Unit.INSTANCE;
        }
    }
}
