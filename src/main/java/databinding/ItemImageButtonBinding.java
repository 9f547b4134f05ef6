// View binding of layout/dictionary_quick_item_image_button.xml, in the form the Android build generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valmera.appkit.view.AppkitImageButton;
import jp.mivivia.dictionary.quick.R;

/**
 * The inflated layout is a single button with no children, so the binding holds only its root.
 */
public final class ItemImageButtonBinding {
  @NonNull
  private final AppkitImageButton rootView;

  private ItemImageButtonBinding(@NonNull AppkitImageButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppkitImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dictionary_quick_item_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no child lookups, so the only checks are the null test and the cast below.
   */
  @NonNull
  public static ItemImageButtonBinding bind(@NonNull View rootView) {
    // The check throws at once with the parameter name instead of failing later when the root is
    // first used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must itself be an AppkitImageButton, or this cast throws
    // ClassCastException.
    return new ItemImageButtonBinding((AppkitImageButton) rootView);
  }
}
