/*
 * Routes calls from many single-method interfaces through one object whose integer kind picks a
 * branch. These include CameraX attach-state checks, ring-buffer eviction, encoder creation,
 * Compose insets and arrangement, and color-space functions. Only a, the two calculate overloads
 * and invoke read kind; the other overrides behave the same for every instance. Every switch sends
 * an unmatched kind to its default branch, so an instance built for one interface still answers
 * the others. The static throw helpers only build a message and throw. b picks the advanced or
 * basic vendor extender from version checks.
 */
package app.camera.extension;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.UseCaseAttachState;
import androidx.camera.core.impl.i0;
import androidx.camera.core.internal.utils.RingBuffer;
import androidx.camera.extensions.g_2;
import androidx.camera.extensions.internal.AdvancedVendorExtender;
import androidx.camera.extensions.internal.BasicVendorExtender;
import androidx.camera.extensions.internal.ClientVersion;
import androidx.camera.extensions.internal.ExtensionVersion;
import androidx.camera.extensions.internal.VendorExtender;
import androidx.camera.extensions.internal.Version;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.video.internal.encoder.EncoderConfig;
import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHeightCalculator;
import androidx.compose.foundation.layout.WindowInsetsSizeKt;
import androidx.compose.foundation.layout.WindowInsetsWidthCalculator;
import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.google.firebase.abt.component.AbtRegistrar;

import java.util.ConcurrentModificationException;
import java.util.concurrent.Executor;

import actions.ItemClickAction;

import components.ComponentContext;

/**
 * Shared implementation of several single-method interfaces; the kind given to the constructor
 * selects which variant the switching methods run.
 */
public final class ExtensionDispatcher implements
    ItemClickAction,
    RingBuffer.OnRemoveCallback,
    i0,
    g_2,
    EncoderFactory,
    androidx.camera.video.internal.audio.g_2,
    Arrangement.SpacingAlignmentCalculator,
    WindowInsetsWidthCalculator,
    WindowInsetsHeightCalculator,
    CancellationHandle,
    DoubleFunction
{
    /**
     * Read by the switching methods to choose a branch; being final, an instance keeps one variant
     * for its whole life.
     */
    public final int kind;

    /**
     * Accepts any int without checking. A kind that no switch names falls to every default branch,
     * so kind 0 runs UseCaseAttachState.a, WindowInsetsSizeKt.a and d, and ColorSpaces.d.
     */
    public ExtensionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Each throw helper from here on always throws and never returns, so callers can place one
     * where control must not continue.
     */
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalStateWithValue(int value, Object obj, String str) {
        // The message is str, then value, then obj: str "size ", value 3 and obj "!" give "size
        // 3!".
        throw new IllegalStateException(new StringBuilder(str).append(value).append(obj).toString().toString());
    }

    public static void throwAssertionWithMessage(Object obj, String str) {
        throw new AssertionError(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * No message is given, so the exception takes its message from the cause's toString.
     */
    public static void throwIllegalStateWrapped(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwAssertionWithValue(Object obj, String str) {
        throw new AssertionError(new StringBuilder(str).append(obj).toString());
    }

    @Override
    public boolean a(UseCaseAttachState.UseCaseAttachInfo attachInfo) {
        // Kinds 6, 7 and 8 pick b, c and d; any other kind, such as 0 or -1, picks a.
        switch (this.kind) {
            case 6: {
                return UseCaseAttachState.b(attachInfo);
            }
            case 7: {
                return UseCaseAttachState.c(attachInfo);
            }
            case 8: {
                return UseCaseAttachState.d(attachInfo);
            }
            default: {
                return UseCaseAttachState.a(attachInfo);
            }
        }
    }

    @Override
    public int align(int size, LayoutDirection layoutDirection) {
        // Ignores kind, so every instance aligns the same way.
        return Arrangement.e(size, layoutDirection);
    }

    @Override
    public Encoder createEncoder(Executor executor, EncoderConfig encoderConfig) throws InvalidConfigException {
        // Builds a new encoder on each call; nothing is caught, so an InvalidConfigException
        // thrown while constructing it reaches the caller.
        return new EncoderImpl(executor, encoderConfig);
    }

    @Override
    public Object registerComponents(ComponentContext container) {
        return AbtRegistrar.a(container);
    }

    /**
     * Closes each element the ring buffer drops so its image is released; an element that is not
     * an ImageProxy throws ClassCastException.
     */
    @Override
    public void onRemove(Object o) {
        ((ImageProxy) o).close();
    }

    @Override
    public int calculate(WindowInsets windowInsets, Density density) {
        // Only kind 20 takes b; kind 19 or 21 takes a.
        switch (this.kind) {
            case 20: {
                return WindowInsetsSizeKt.b(windowInsets, density);
            }
            default: {
                return WindowInsetsSizeKt.a(windowInsets, density);
            }
        }
    }

    @Override
    public int calculate(WindowInsets windowInsets, LayoutDirection layoutDirection, Density density) {
        // Only kind 18 takes c; every other kind takes d.
        switch (this.kind) {
            case 18: {
                return WindowInsetsSizeKt.c(windowInsets, layoutDirection, density);
            }
            default: {
                return WindowInsetsSizeKt.d(windowInsets, layoutDirection, density);
            }
        }
    }

    @Override
    public void cancel() {
        CancellationHandle.Companion.a();
    }

    @Override
    public double invoke(double value) {
        // Kinds 24 to 28 map to a, e, f, c and b in that order; any kind outside that range, such
        // as 23 or 29, maps to d.
        switch (this.kind) {
            case 24: {
                return ColorSpaces.a(value);
            }
            case 25: {
                return ColorSpaces.e(value);
            }
            case 26: {
                return ColorSpaces.f(value);
            }
            case 27: {
                return ColorSpaces.c(value);
            }
            case 28: {
                return ColorSpaces.b(value);
            }
            default: {
                return ColorSpaces.d(value);
            }
        }
    }

    /**
     * Returns AdvancedVendorExtender only when both version checks fail and advanced extension is
     * supported; otherwise it returns BasicVendorExtender. Both are built with the same mode.
     */
    public VendorExtender b(int mode) {
        Version version = Version.VERSION_1_1;

        // The ternary with false acts as an and. If either the client or the extension reports 1.1
        // as maximum compatible, isAdvancedExtenderSupported is never called and the result is
        // false.
        boolean generatedCondition = (!ClientVersion.isMaximumCompatibleVersion(version)
            && !ExtensionVersion.isMaximumCompatibleVersion(version))
                ? ExtensionVersion.isAdvancedExtenderSupported()
                : false;

        if (generatedCondition) {
            return new AdvancedVendorExtender(mode);
        }

        return new BasicVendorExtender(mode);
    }
}
