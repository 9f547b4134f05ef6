// View binding of layout/description_layout.xml, in the form the Android build generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valmera.appkit.view.AppkitImageButton;
import jp.mivivia.dictionary.quick.R;
import jp.mivivia.dictionary.views.DictionaryMarkupTextView;

/**
 * Gives typed access to the views of the description layout, each looked up once. After bind,
 * every field is non-null, because a missing view throws an exception instead of leaving the field
 * empty.
 */
public final class DescriptionLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppkitImageButton expandButton;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final DictionaryMarkupTextView quick1TextView;

  @NonNull
  public final DictionaryMarkupTextView quick2TextView;

  @NonNull
  public final DictionaryMarkupTextView quick3TextView;

  @NonNull
  public final DictionaryMarkupTextView quick4TextView;

  @NonNull
  public final DictionaryMarkupTextView quickTextView;

  @NonNull
  public final ScrollView scrollView;

  private DescriptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppkitImageButton expandButton, @NonNull TextView noteTextView,
      @NonNull DictionaryMarkupTextView quick1TextView,
      @NonNull DictionaryMarkupTextView quick2TextView,
      @NonNull DictionaryMarkupTextView quick3TextView,
      @NonNull DictionaryMarkupTextView quick4TextView,
      @NonNull DictionaryMarkupTextView quickTextView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.noteTextView = noteTextView;
    this.quick1TextView = quick1TextView;
    this.quick2TextView = quick2TextView;
    this.quick3TextView = quick3TextView;
    this.quick4TextView = quick4TextView;
    this.quickTextView = quickTextView;
    this.scrollView = scrollView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static DescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives the layout's own root. It is added to
    // parent only on request.
    View root = inflater.inflate(R.layout.description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first missing view breaks out of the block while
    // id still holds that view's id. For example, if noteTextView is absent, expandButton has
    // already been found and id is R.id.noteTextView, so the error message names noteTextView.
    missingId: {
      id = R.id.expandButton;
      AppkitImageButton expandButton = rootView.findViewById(id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = rootView.findViewById(id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.quick1TextView;
      DictionaryMarkupTextView quick1TextView = rootView.findViewById(id);
      if (quick1TextView == null) {
        break missingId;
      }

      id = R.id.quick2TextView;
      DictionaryMarkupTextView quick2TextView = rootView.findViewById(id);
      if (quick2TextView == null) {
        break missingId;
      }

      id = R.id.quick3TextView;
      DictionaryMarkupTextView quick3TextView = rootView.findViewById(id);
      if (quick3TextView == null) {
        break missingId;
      }

      id = R.id.quick4TextView;
      DictionaryMarkupTextView quick4TextView = rootView.findViewById(id);
      if (quick4TextView == null) {
        break missingId;
      }

      id = R.id.quickTextView;
      DictionaryMarkupTextView quickTextView = rootView.findViewById(id);
      if (quickTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here rather than producing a binding.
      return new DescriptionLayoutBinding((RelativeLayout) rootView, expandButton, noteTextView,
          quick1TextView, quick2TextView, quick3TextView, quick4TextView, quickTextView, scrollView);
    }
    // getResourceName turns the failing id into its package:type/name form, so the message shows
    // which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
