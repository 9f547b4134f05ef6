// View binding of layout/dictionary_history.xml, in the form the Android build generates.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import jp.mivivia.dictionary.R;

/**
 * Gives typed access to the history screen's banner slot, empty-state text, list and toolbar.
 * After bind, every field is non-null.
 */
public final class DictionaryHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Toolbar toolbar;

  private DictionaryHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull TextView emptyView,
      @NonNull RecyclerView historyList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.emptyView = emptyView;
    this.historyList = historyList;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied until the caller
   * adds the root to a container of its own.
   */
  @NonNull
  public static DictionaryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's root. It is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dictionary_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in order, and the first missing one exits the block with id still
    // set to its id. For example, a layout without a toolbar passes the first three lookups and
    // fails on R.id.toolbar.
    missingId: {
      id = R.id.bannerLayout;
      FrameLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DictionaryHistoryBinding((LinearLayout) rootView, bannerLayout, emptyView, historyList, toolbar);
    }
    // The failing id is turned into its resource name, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
