// View binding of layout/dictionary_quick_top.xml, in the form the Android build generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.mivivia.dictionary.quick.R;
import jp.mivivia.dictionary.quick.views.DictionaryQuickDescriptionLayout;
import jp.mivivia.dictionary.quick.views.DictionaryQuickInputLayout;

/**
 * Gives typed access to the two custom child layouts of the quick top screen: the entry
 * description and the input row. Both fields are non-null after bind.
 */
public final class DictionaryQuickTopBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DictionaryQuickDescriptionLayout entryView;

  @NonNull
  public final DictionaryQuickInputLayout inputLayout;

  private DictionaryQuickTopBinding(@NonNull LinearLayout rootView,
      @NonNull DictionaryQuickDescriptionLayout entryView,
      @NonNull DictionaryQuickInputLayout inputLayout) {
    this.rootView = rootView;
    this.entryView = entryView;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied until the caller
   * places the root in a container.
   */
  @NonNull
  public static DictionaryQuickTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryQuickTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dictionary_quick_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryQuickTopBinding bind(@NonNull View rootView) {
    int id;
    // entryView is looked up before inputLayout, and the first missing one exits the block with id
    // still set to its id, so the exception names it.
    missingId: {
      id = R.id.entryView;
      DictionaryQuickDescriptionLayout entryView = rootView.findViewById(id);
      if (entryView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      DictionaryQuickInputLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, and each child must have its declared custom
      // type, or the casts throw ClassCastException.
      return new DictionaryQuickTopBinding((LinearLayout) rootView, entryView, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
