package font.appearance;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

/**
 * FontCallback이 특정 폰트의 다운로드가 완료될 때 호출됨
 */
public final class ResourcesFontCallback extends ResourcesCompat.FontCallback {
  public final TextAppearance appearance;
  public final FontLoadListener callback;

  public ResourcesFontCallback(TextAppearance appearance, FontLoadListener callback) {
    this.appearance = appearance;
    this.callback = callback;
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    // Marked resolved before notifying, so a later fetchFont on this appearance calls back at once
    // instead of loading again.
    appearance.fontResolved = true;
    callback.onFontRetrievalFailed(reason);
  }
  @Override
  public void onFontRetrieved(@NonNull Typeface font) {
    // 폰트를 다 받은 후.. 특정 폰트 가중치...를 적용하여 Typeface를 생성하고 콜백으로 넘김..
    appearance.typeface = Typeface.create(font, appearance.textStyle);
    appearance.fontResolved = true;
    // The restyled font is kept in appearance.typeface and is reported as a fresh load.
    callback.onFontRetrieved(appearance.typeface, false /* fromMemoryCache */);
  }
};
