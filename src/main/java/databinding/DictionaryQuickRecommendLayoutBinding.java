// View binding of layout/dictionary_quick_recommend_layout.xml, in the form the Android build generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.valmera.appkit.view.AppkitImageButton;
import jp.co.valmera.appkit.view.AppkitSegmentedView;
import jp.mivivia.dictionary.quick.R;

/**
 * Gives typed access to the recommendation panel's option button, list and segmented selector. All
 * three fields are non-null after bind.
 */
public final class DictionaryQuickRecommendLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppkitImageButton optionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppkitSegmentedView segmentedView;

  private DictionaryQuickRecommendLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppkitImageButton optionButton, @NonNull RecyclerView recyclerView,
      @NonNull AppkitSegmentedView segmentedView) {
    this.rootView = rootView;
    this.optionButton = optionButton;
    this.recyclerView = recyclerView;
    this.segmentedView = segmentedView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached so that bind receives its root. It is added to parent only
   * when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static DictionaryQuickRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dictionary_quick_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryQuickRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in the order option button, list, segmented view, and the first
    // absent one breaks out with id still naming it. For example, a layout missing only the
    // segmented view fails on R.id.segmentedView.
    missingId: {
      id = R.id.optionButton;
      AppkitImageButton optionButton = rootView.findViewById(id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.segmentedView;
      AppkitSegmentedView segmentedView = rootView.findViewById(id);
      if (segmentedView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DictionaryQuickRecommendLayoutBinding((RelativeLayout) rootView, optionButton, recyclerView, segmentedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
