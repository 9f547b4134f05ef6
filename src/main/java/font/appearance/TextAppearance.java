package font.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R$styleable;

import org.xmlpull.v1.XmlPullParser;

/**
 * 텍스트뷰의 스타일을 정의하는 TextAppearance 스타일 정보와 해당하는 Typeface 폰트를 실제로 가져와 적용하는 클래스임.
 */
public final class TextAppearance {
  // 전반적인 텍스트 속성
  public final int fontFamilyResId;
  public float textSize;
  public final ColorStateList textColor;
  public final int textStyle;
  public final int fallbackFamily;
  public final String fontFamilyName;

  // Font variation settings.
  public final String fontVariationSettings;
  public final boolean hasLetterSpacing;
  public final float letterSpacing;

  // Typeface 그림자 속성
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public final ColorStateList shadowColor;


  // Typeface 폰트
  public Typeface typeface;

  // 폰트 로드 상태
  public boolean fontResolved = false;
  public boolean fontLookupStarted = false;

  /**
   * AttrRes, StyleRes로 등록된 TextAppearance 스타일 정보를 찾아 처리해서 필요한 필드에 미리 저장해 둠.
   *
   * @param context                 텍스트 컴포넌트에서 TextAppearance를 위해 전달한 Context
   * @param textAppearanceId        TextAppearance 스타일로 등록된 TextAppearance 리소스 아이디
   */
  public TextAppearance(Context context, @StyleRes int textAppearanceId) {
    // 기본 TextAppearance 속성을 스타일에서 가져와 필드에 저장.
    TypedArray a =
      context.obtainStyledAttributes(
        textAppearanceId, R.styleable.TextAppearance);

    // 텍스트 스타일 관련 속성
    textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0);
    textColor = ColorStateLists.fromTypedArray(context, a, R.styleable.TextAppearance_android_textColor);
    ColorStateLists.fromTypedArray(context, a, R.styleable.TextAppearance_android_textColorHint);
    ColorStateLists.fromTypedArray(context, a, R.styleable.TextAppearance_android_textColorLink);
    textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
    // The default 1 maps to sans-serif in resolveTypeface.
    fallbackFamily =
      a.getInt(
        R.styleable.TextAppearance_android_typeface,
        1);

    // 폰트 정보를 가져옴.
    // 폰트를 불러오거나 하는 일이 바로 발생하지 않도록..
    // 폰트 패밀리 이름과 폰트 리소스 아이디를 필드에 저장해둠
    int familyAttr =
      a.hasValue(R.styleable.TextAppearance_fontFamily)
        ? R.styleable.TextAppearance_fontFamily
        : R.styleable.TextAppearance_android_fontFamily;
    // This is 0 when the family is given as a plain name. Then only fontFamilyName is set, and
    // fetchFont treats the font as resolved without loading anything.
    fontFamilyResId = a.getResourceId(familyAttr, 0);
    fontFamilyName = a.getString(familyAttr);
    a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

    // 다른 관련 속성
    shadowColor = ColorStateLists.fromTypedArray(
      context, a, R.styleable.TextAppearance_android_shadowColor);
    shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
    shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
    shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
    a.recycle();

    // MaterialTextAppearance를 위한 속성
    TypedArray textAppearanceAttributes = context.obtainStyledAttributes(
        textAppearanceId, R$styleable.MaterialTextAppearance);
      // Records whether the style sets letter spacing at all, so applyToPaint leaves the paint's
      // existing spacing alone when it does not.
      if (textAppearanceAttributes.hasValue(R$styleable.MaterialTextAppearance_android_letterSpacing)) {
        hasLetterSpacing = true;
        letterSpacing = textAppearanceAttributes.getFloat(R$styleable.MaterialTextAppearance_android_letterSpacing, 0);
      } else {
        hasLetterSpacing = false;
        letterSpacing = 0;
      }

    // The app attribute wins over the android one. The value is null when neither is set.
    fontVariationSettings =
          textAppearanceAttributes.getString(
              textAppearanceAttributes.hasValue(R$styleable.MaterialTextAppearance_fontVariationSettings)
                  ? R$styleable.MaterialTextAppearance_fontVariationSettings
                  : R$styleable.MaterialTextAppearance_android_fontVariationSettings);

    textAppearanceAttributes.recycle();
  }

  /**
   * 실제 텍스트 컴포넌트에서 텍스트를 렌더링할 때 사용할 여러 형태를 위한 Typeface 생성하는 Method
   */
  public void resolveTypeface() {
    // fontFamilyName을 통해 Typeface 생성 시도함
    if (typeface == null && fontFamilyName != null) {
      // Runs only while no typeface exists, so a cached or loaded font is never overwritten here.
      typeface = Typeface.create(fontFamilyName, textStyle);
    }

    // fontFamilyName을 통해 폰트를 생성할 수 없고 fallbackFamily에서 알 맞는 폰트를 할당하여 Typeface 생성시도
    if (typeface == null) {
      // Values 1 to 3 pick a generic family. Any other value, including 0, uses the default
      // family.
      switch (fallbackFamily) {
        case 1: // sans
          typeface = Typeface.SANS_SERIF;
          break;
        case 2: // serif
          typeface = Typeface.SERIF;
          break;
        case 3: // monospace
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      // textStyle을 사용해 Typeface 스타일을 맞춰서 다시 Typeface 생성
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  /**
   * 실제 텍스트 컴포넌트에서 텍스트를 렌더링할 때 사용할 Typeface를 기존에 생성한 Typeface로 저장해두고,
   * Typeface를 가져오거나 다운로드 등의 처리를 할 때 호출해서 가져와 사용
   *
   * @param context                 텍스트 컴포넌트에서 TextAppearance를 위해 전달한 Context
   * @param callback                폰트를 가져온 결과 또는 실패 사유를 받을 콜백
   */
  public void fetchFont(@NonNull Context context, @NonNull FontLoadListener callback) {
    // 기본적으로 텍스트 컴포넌트가 설정한 TextAppearance 스타일을 이용해 Typeface를 생성하고 저장
    if (!loadCachedFont(context)) {
      // Runs only when no cached or system font was found.
      resolveTypeface();
    }

    // fontResolved가 false면 폰트 리소스 아이디로 다운로드 작업을 실행. 완료 시 콜백으로 호출

    // 폰트 리소스 아이디가 없으면 더 가져올 폰트가 없음
    if (fontFamilyResId == 0) {
      // With no font resource, the typeface held now is final.
      fontResolved = true;
    }

    // 이미 Typeface가 정해졌으면 바로 콜백으로 넘김
    if (fontResolved) {
      // Reports true for fromMemoryCache even when the typeface came from resolveTypeface.
      callback.onFontRetrieved(typeface, true);
      return;
    }

    // Loading may finish later. ResourcesFontCallback then sets fontResolved and notifies the
    // callback.
    try {
      // 폰트 리소스를 가져오고, 결과는 ResourcesFontCallback으로 받음
      ResourcesCompat.getFont(context, fontFamilyResId, new ResourcesFontCallback(this, callback), null /* handler */);
    } catch (Resources.NotFoundException e) {
      // Any failure marks the font resolved, so later calls keep the current typeface instead of
      // retrying. The numeric reasons are passed on unchanged.
      fontResolved = true;
      callback.onFontRetrievalFailed(1);
      return;
    } catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
      fontResolved = true;
      callback.onFontRetrievalFailed(-3);
      return;
    }
  }

  /**
   * 폰트 다운로드 작업 시작 전에 이미 메모리에 로드된 폰트나 같은 이름의 시스템 폰트가 있는 지 확인해서 해당 폰트를 사용하기 위한 시도
   *
   * @param context                 텍스트 컴포넌트에서 TextAppearance를 위해 전달한 Context
   * @return                        사용할 폰트를 이미 찾았으면 Typeface를 필드에 저장해두고 true 반환
   */
  public boolean loadCachedFont(@NonNull Context context) {
    // Once resolved, repeat calls do no lookup.
    if (fontResolved) {
      return true;
    }

    if (fontFamilyResId != 0) {
      // 메모리에 이미 로드된 폰트 Typeface가 있는지 확인
      Typeface font = ResourcesCompat.getCachedFont(context, fontFamilyResId);
      if (font != null) {
        typeface = font;
        fontResolved = true;
        return true;
      }

      Typeface systemFont = null;
      // The XML lookup runs once per instance. After a miss, later calls return false without
      // parsing again.
      if (!fontLookupStarted) {
        fontLookupStarted = true;
        Resources resources = context.getResources();

        // Try a weaker matched system font that only matches the font family string.
        String systemFontFamilyName = null;
        // Only resources of type font are parsed. Any other resource type skips the system-font
        // match.
        if (resources.getResourceTypeName(fontFamilyResId).equals("font")) {
          XmlResourceParser parser = null;
          try {
            parser = resources.getXml(fontFamilyResId);
            // The scan stops at the first font-family tag.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
              if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("font-family")) {
                TypedArray familyAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser),
                    androidx.core.R.styleable.FontFamily);
                systemFontFamilyName = familyAttributes.getString(androidx.core.R.styleable.FontFamily_fontProviderSystemFontFamily);
                familyAttributes.recycle();
                break;
              }
              parser.next();
            }
          } catch (Throwable ignored) {
            // 폰트 XML을 읽지 못하면 시스템 폰트 이름 없이 진행
          } finally {
            if (parser != null) {
              parser.close();
            }
          }
        }

        if (systemFontFamilyName != null) {
          Typeface systemFamily = Typeface.create(systemFontFamilyName, Typeface.NORMAL);
          // A result identical to Typeface.DEFAULT is not accepted as a system match.
          if (systemFamily != Typeface.DEFAULT) {
            systemFont = Typeface.create(systemFamily, textStyle);
          }
        }
      }
      if (systemFont != null) {
        typeface = systemFont;
        fontResolved = true;
        return true;
      }
    }

    return false;
  }

  /**
   * 텍스트 렌더링을 위한 TextPaint의 폰트, 색상과 그림자를 적용하기 위해 호출.
   *
   * @param context                 텍스트 컴포넌트에서 TextAppearance를 위해 전달한 Context
   * @param textPaint               실제 텍스트를 렌더링하기 위한 TextPaint 객체
   * @param callback                폰트를 가져온 결과를 받을 콜백
   */
  public void updateDrawState(Context context, TextPaint textPaint, FontLoadListener callback) {
    // 폰트와 크기 등 측정에 필요한 속성을 먼저 적용
    updateMeasureState(context, textPaint, callback);
    // The color is picked for the paint's drawableState. Black is used when the style sets no text
    // color.
    textPaint.setColor(
      textColor != null
        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
        : Color.BLACK);
    int shadowColorValue = shadowColor != null
        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
        : Color.TRANSPARENT;
    // With no shadow values in the style, the radius is 0, which removes the shadow layer.
    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
  }

  /**
   * 텍스트 컴포넌트 텍스트 측정 및 레이아웃 구성에서 사용할 TextPaint 객체를 패밀리 설정 상태를 이용하여 적용하는 콜백
   *
   * @param context                 텍스트 컴포넌트에서 TextAppearance를 위해 전달한 Context
   * @param textPaint               실제 텍스트를 렌더링하기 위한 TextPaint 객체
   * @param callback                폰트를 가져온 결과를 받을 콜백
   */
  public void updateMeasureState(Context context, TextPaint textPaint, FontLoadListener callback) {
    // 1차적으로 이미 가져온 Typeface가 있으면 바로 적용
    // - loadCachedFont로 로드된 폰트 적용
    if (loadCachedFont(context) && fontResolved) {
        // loadCachedFont returns true only with fontResolved set. A null typeface falls through to
        // the load below.
        if (typeface != null) {
          applyToPaint(context, textPaint, typeface);
          return;
        }
    }

    // 2차적으로 1차에서 로드된 폰트가 없는 경우 또는 새 폰트 다운로드 시작
    // - resolveTypeface를 통해 1차 적용 Typeface 생성, 기 생성 Typeface 획득
    // - fetchFont를 통해 새 폰트 다운로드 및 완료시 해당 콜백 실행하여 최종 Typeface 적용 과정 진행
    resolveTypeface();
    // An interim typeface is applied first, so measuring works before any load finishes. The
    // listener reapplies the loaded one.
    applyToPaint(context, textPaint, typeface);

    // If the font is already resolved, fetchFont calls back synchronously, so the paint can be set
    // twice within this call.
    fetchFont(
            context,
            new ApplyFontListener(this, context, textPaint, callback));
  }

  /**
   * 실제 문자열을 렌더링할 때 필요한 TextPaint 객체를 모든 세팅을 합치는 과정이 있기 때문에 각 렌더링 속성을 모아서 최종 정리
   *
   * @param context                 텍스트 컴포넌트에서 TextAppearance를 위해 전달한 Context
   * @param textPaint               실제 텍스트를 렌더링하기 위한 TextPaint 객체
   * @param typeface                Typeface 폰트
   */
  public void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
    // A non-null result replaces the typeface for the current configuration. A null result keeps
    // the given one.
    Typeface newTypeface = TypefaceResolver.forConfiguration(context.getResources().getConfiguration(), typeface);
    if (newTypeface != null) {
      typeface = newTypeface;
    }
    textPaint.setTypeface(typeface);

    // Typeface가 지원하지 않는 스타일은 가짜 굵게/기울임으로 적용
    int fakeStyle = textStyle & ~typeface.getStyle();
    textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
    // The size is 0 when the style sets none, and it is applied as is.
    textPaint.setTextSize(textSize);

    // Paint.setFontVariationSettings exists only from API 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      textPaint.setFontVariationSettings(fontVariationSettings);
    }
    if (hasLetterSpacing) {
        textPaint.setLetterSpacing(letterSpacing);
    }
  }
}
