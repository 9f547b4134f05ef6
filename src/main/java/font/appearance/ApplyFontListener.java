/*
 * Applies a retrieved font to one TextPaint and then forwards the event to another
 * FontLoadListener. Failures are forwarded untouched and leave the paint as it was.
 * TextAppearance.updateMeasureState creates one of these for each fetch.
 */
package font.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

public final class ApplyFontListener extends FontLoadListener {

  public final Context context;
  public final TextPaint paint;
  public final FontLoadListener fallbackListener;

  public final TextAppearance appearance;



  public ApplyFontListener(
          TextAppearance appearance,
          Context context, TextPaint paint, FontLoadListener fallbackListener) {
    this.appearance = appearance;
    this.context = context;
    this.paint = paint;
    this.fallbackListener = fallbackListener;
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    fallbackListener.onFontRetrievalFailed(reason);
  }

  @Override
  public void onFontRetrieved(@NonNull Typeface typeface, boolean fromMemoryCache) {
    // The paint is updated before the wrapped listener hears of the font, so that listener already
    // sees the new typeface.
    appearance.applyToPaint(context, paint, typeface);
    fallbackListener.onFontRetrieved(typeface, fromMemoryCache);
  }
}
