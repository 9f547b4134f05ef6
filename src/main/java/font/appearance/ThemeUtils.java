/*
 * Resolves attributes against the context's theme. resolveThemeAttr returns null for an unset
 * attribute. The boolean and required lookups build on it, either falling back to a default or
 * reporting the missing attribute.
 */
package font.appearance;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

public abstract class ThemeUtils {

  public static TypedValue resolveThemeAttr(Context context, int attrRes) {
    Resources.Theme theme = context.getTheme();
    TypedValue tv = new TypedValue();
    // Passing true follows references, so tv holds the final value rather than a reference to
    // another attribute.
    boolean resolved = theme.resolveAttribute(attrRes, tv, true);
    return resolved ? tv : null;
  }

  public static boolean getThemeBoolean(Context context, @AttrRes int attribute, boolean fallback) {
    TypedValue typedValue = resolveThemeAttr(context, attribute);
    // Only a value typed as boolean counts, so an attribute set to a number or a string also
    // yields fallback.
    if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
      return typedValue.data != 0;
    }
    return fallback;
  }

  public static TypedValue getRequiredThemeAttr(Context context, int attribute, String attrName) {
    TypedValue value = resolveThemeAttr(context, attribute);
    if (value != null) {
      return value;
    }
    com.fasterxml.jackson.core.a_2.l(
        "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
        new Object[] { attrName, context.getResources().getResourceName(attribute) });
    return null;
  }
}
