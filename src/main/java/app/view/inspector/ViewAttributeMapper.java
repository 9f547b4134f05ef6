/*
 * Static wrappers that register view properties on an android.view.inspector PropertyMapper under
 * fixed names. Each returns the property ID the mapper assigns, so a caller can later read values
 * by that ID. Most take the attribute resource from the caller; mapBaselineAligned supplies its
 * own. The remaining helpers create the exception for reading before mapping, set a Trace counter,
 * and turn off status bar contrast enforcement on a Window.
 */
package app.view.inspector;

import android.os.Trace;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewAttributeMapper {
    public static int mapAutoSizeStepGranularity(PropertyMapper destination, int resource) {
        return destination.mapInt("autoSizeStepGranularity", resource);
    }

    public static int mapButtonTint(PropertyMapper destination, int resource) {
        return destination.mapObject("buttonTint", resource);
    }

    public static int mapButtonTintMode(PropertyMapper destination, int resource) {
        return destination.mapObject("buttonTintMode", resource);
    }

    public static int mapCheckMarkTint(PropertyMapper destination, int resource) {
        return destination.mapObject("checkMarkTint", resource);
    }

    public static int mapBaselineAligned(PropertyMapper destination) {
        // Uses a fixed attribute id instead of one from the caller, and maps the value as a
        // boolean.
        return destination.mapBoolean("baselineAligned", 16843046);
    }

    public static int mapBackgroundTint(PropertyMapper destination, int resource) {
        return destination.mapObject("backgroundTint", resource);
    }

    public static int mapAutoSizeTextType(PropertyMapper destination, int resource, IntFunction<String> enumMapping) {
        // enumMapping turns the stored int into a name for display; mapAutoSizeTextTypeEnum
        // registers the same name in the same way.
        return destination.mapIntEnum("autoSizeTextType", resource, enumMapping);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        // Only constructs the exception; it has no effect until the caller throws it.
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void setTraceCounter(long cookie, String sectionName) {
        // The argument order differs from Trace.setCounter: cookie becomes the counter value,
        // recorded under the name sectionName.
        Trace.setCounter(sectionName, cookie);
    }

    public static void disableStatusBarContrastEnforcement(Window window) {
        // Window.setStatusBarContrastEnforced exists from API level 29, so callers must run on
        // that level or higher.
        window.setStatusBarContrastEnforced(false);
    }

    public static int mapBackgroundTintMode(PropertyMapper destination, int resource) {
        return destination.mapObject("backgroundTintMode", resource);
    }

    public static int mapAutoSizeTextTypeEnum(PropertyMapper destination, int resource, IntFunction<String> enumMapping) {
        return destination.mapIntEnum("autoSizeTextType", resource, enumMapping);
    }

    public static int mapCheckMarkTintMode(PropertyMapper destination, int resource) {
        return destination.mapObject("checkMarkTintMode", resource);
    }

    public static int mapTint(PropertyMapper destination, int resource) {
        return destination.mapObject("tint", resource);
    }

    public static int mapTintMode(PropertyMapper destination, int resource) {
        return destination.mapObject("tintMode", resource);
    }

    public static int mapDrawableTint(PropertyMapper destination, int resource) {
        return destination.mapObject("drawableTint", resource);
    }

    public static int mapDrawableTintMode(PropertyMapper destination, int resource) {
        return destination.mapObject("drawableTintMode", resource);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper destination, int resource) {
        return destination.mapInt("autoSizeMaxTextSize", resource);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper destination, int resource) {
        return destination.mapInt("autoSizeMinTextSize", resource);
    }
}
