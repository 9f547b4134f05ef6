// View binding of layout/dictionary_quick_item_text_button.xml, in the form the Android build generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valmera.appkit.view.AppkitButton;
import jp.mivivia.dictionary.quick.R;

/**
 * The inflated layout is a single text button with no children, so only the root is kept.
 */
public final class ItemTextButtonBinding {
  @NonNull
  private final AppkitButton rootView;

  private ItemTextButtonBinding(@NonNull AppkitButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppkitButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dictionary_quick_item_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the root is checked, because the layout has no child views to look up.
   */
  @NonNull
  public static ItemTextButtonBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter name rather than later, where the cause would be
    // less clear.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view must be an AppkitButton, or this cast throws ClassCastException.
    return new ItemTextButtonBinding((AppkitButton) rootView);
  }
}
