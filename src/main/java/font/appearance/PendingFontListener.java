/*
 * When a font load ends, clears the pending flag of the TextViewState held by the target's owner,
 * but only if that state still reports the checked typeface as pending.
 */
package font.appearance;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import holders.OwnerHolder;
import text.TextViewState;

/**
 * 폰트 로드 결과의 Typeface(실패하면 생성할 때 받은 Typeface)를 대상 텍스트 상태에 넘기는 리스너. 취소된 뒤에는 아무것도 하지 않음
 */
public final class PendingFontListener extends FontLoadListener {

  public final OwnerHolder target;
  public final Typeface typeface;
  public boolean cancelled;

  public PendingFontListener(@NonNull OwnerHolder target, @NonNull Typeface typeface) {
    this.typeface = typeface;
    this.target = target;
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    if (cancelled) {
      return;
    }

    TextViewState textViewState = (TextViewState) target.owner;

    if (textViewState.isPendingTypeface(typeface)) {
      textViewState.setPending(false);
    }
  }

  @Override
  public void onFontRetrieved(Typeface typeface, boolean fromMemoryCache) {
    if (cancelled) {
      return;
    }

    TextViewState textViewState = (TextViewState) target.owner;

    if (textViewState.isPendingTypeface(typeface)) {
      textViewState.setPending(false);
    }
  }
}
