/*
 * Holds direct references to the views of the appkit_tegaki_layout_tegaki layout, so callers reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind, which looks up each child by id once and stores it in a final field. getRoot
 * gives back the FrameLayout at the top of that tree.
 */
package jp.co.valmera.appkit.tegaki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valmera.appkit.tegaki.R;
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiView;
import jp.co.valmera.appkit.view.AppkitImageButton;

/**
 * View binding of res/layout/appkit_tegaki_layout_tegaki.xml, in the form the Android build
 * generates.
 */
public final class AppkitTegakiLayoutTegakiBinding {
    /**
     * Private, so the root is read through getRoot; the child views are public final fields.
     */
    private final FrameLayout rootView;
    public final ImageView backgroundView;
    public final AppkitImageButton clearButton;
    public final ImageView guideView;
    public final AppkitTegakiView tegakiView;
    public final TextView textView;
    public final AppkitImageButton undoButton;

    private AppkitTegakiLayoutTegakiBinding(FrameLayout rootView, ImageView backgroundView,
            AppkitImageButton clearButton, ImageView guideView, AppkitTegakiView tegakiView,
            TextView textView, AppkitImageButton undoButton) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.clearButton = clearButton;
        this.guideView = guideView;
        this.tegakiView = tegakiView;
        this.textView = textView;
        this.undoButton = undoButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static AppkitTegakiLayoutTegakiBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply the root's layout
        // params; attaching is done separately below.
        View root = inflater.inflate(R.layout.appkit_tegaki_layout_tegaki, parent, false);
        if (attachToParent) {
            // Attaching here only after inflating gives the same tree as inflating straight into
            // the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppkitTegakiLayoutTegakiBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws; findViewById gives null for an id not
        // under the root, and that value is passed through as it is.
        return new AppkitTegakiLayoutTegakiBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.backgroundView),
                rootView.findViewById(R.id.clearButton),
                rootView.findViewById(R.id.guideView),
                rootView.findViewById(R.id.tegakiView),
                rootView.findViewById(R.id.textView),
                rootView.findViewById(R.id.undoButton));
    }
}
