/*
 * Shows ad units in a vertical RecyclerView and keeps itself in the shared FragmentRegistry list
 * while it lives. Android calls onCreateView first, then onViewCreated, which caches the recycler.
 * It then calls onActivityCreated, which needs that cached view to attach a layout manager and an
 * adapter over a list that starts empty. The fragment joins the registry in onActivityCreated and
 * leaves it in onDestroy, so the list holds only fragments that are set up and not yet destroyed.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.utils.futures.r_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.R;

import java.util.ArrayList;

import app.state.FragmentRegistry;
import app.ui.adapter.AdUnitListAdapter;
import app.ui.adapter.AdapterHost;
import app.ui.callbacks.ItemRefreshCallback;

public class AdUnitsFragment extends Fragment implements Refreshable {
    public int index;
    public int type;
    public RecyclerView recyclerView;

    public ArrayList adUnits;
    public AdUnitListAdapter adapter;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The arguments bundle must be set before this runs; a missing key reads as 0.
        this.index = getArguments().getInt("index");
        this.type = getArguments().getInt("type");
        this.adUnits = new ArrayList<>();
        FragmentActivity context = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);
        AdUnitListAdapter adapter = new AdUnitListAdapter(context, this.adUnits,null);
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);

        FragmentRegistry.fragments.add(this);

        // The adapter's host is assigned only when the activity implements AdapterHost; otherwise
        // the field is left untouched.
        if (AdapterHost.class.isInstance(context)) {
             this.adapter.host = (AdapterHost) context;
        }
        this.adapter.refreshCallback = new ItemRefreshCallback(this, 14);
        getActivity().runOnUiThread(new r_2(this, 12));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.gmts_fragment_ad_units, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        FragmentRegistry.fragments.remove(this);
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(R.id.gmts_recycler);
    }
}
