// View binding of layout/dictionary_quick_input_layout.xml, in the form the Android build generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valmera.appkit.view.AppkitButton;
import jp.co.valmera.appkit.view.AppkitImageButton;
import jp.mivivia.dictionary.quick.R;

/**
 * Gives typed access to the quick input row: the text field and the backspace, clear, copy, speak
 * and web dictionary buttons. After bind, all six fields are non-null.
 */
public final class DictionaryQuickInputLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppkitImageButton backspaceButton;

  @NonNull
  public final AppkitImageButton clearButton;

  @NonNull
  public final AppkitImageButton copyButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppkitImageButton speakButton;

  @NonNull
  public final AppkitButton webDictionaryButton;

  private DictionaryQuickInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppkitImageButton backspaceButton, @NonNull AppkitImageButton clearButton,
      @NonNull AppkitImageButton copyButton, @NonNull EditText editText,
      @NonNull AppkitImageButton speakButton, @NonNull AppkitButton webDictionaryButton) {
    this.rootView = rootView;
    this.backspaceButton = backspaceButton;
    this.clearButton = clearButton;
    this.copyButton = copyButton;
    this.editText = editText;
    this.speakButton = speakButton;
    this.webDictionaryButton = webDictionaryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced only in that
   * branch.
   */
  @NonNull
  public static DictionaryQuickInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind sees the layout's root and not the
    // parent. The root is added to parent afterwards only on request.
    View root = inflater.inflate(R.layout.dictionary_quick_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryQuickInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in order, and the first view not found breaks out with id still naming
    // it. For example, if speakButton is missing, the first four lookups have passed and id is
    // R.id.speakButton.
    missingId: {
      id = R.id.backspaceButton;
      AppkitImageButton backspaceButton = rootView.findViewById(id);
      if (backspaceButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppkitImageButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      AppkitImageButton copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.speakButton;
      AppkitImageButton speakButton = rootView.findViewById(id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.webDictionaryButton;
      AppkitButton webDictionaryButton = rootView.findViewById(id);
      if (webDictionaryButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DictionaryQuickInputLayoutBinding((LinearLayout) rootView, backspaceButton,
          clearButton, copyButton, editText, speakButton, webDictionaryButton);
    }
    // The id of the first missing view is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
