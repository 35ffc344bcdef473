/*
 * Shows the saved route favourites in a RecyclerView whose rows come from RouteAdapter.
 * onCreateView inflates the list and onViewCreated sets up the adapter, then loads the data once.
 * onDone reloads straight from HistoryDatabase each time it runs. A remove tap deletes the
 * favourite, clears the route's favourite flag in the history and reloads.
 */
package favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.LoadCallback;
import app.R;
import app.adapter.RouteAdapter;
import app.history.HistoryDatabase;

/**
 * The favourites tab page: the saved route favourites, newest first. A row opens driving
 * directions in the Maps app (RouteAdapter); its remove button deletes the favourite and un-stars
 * the route in the history.
 */
public class FavoriteListFragment extends Fragment implements LoadCallback {

    public RecyclerView favoriteList;
    public RouteAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root itself must be the RecyclerView; wrapping it in another view would break
        // this cast.
        favoriteList = (RecyclerView) inflater.inflate(R.layout.favorite_list, container, false);
        return favoriteList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RouteAdapter(requireActivity());
        // RouteAdapter reports a remove tap as (position, route id).
        adapter.setRemoveListener((position, id) -> removeFavorite((int) id));
        // Layout manager and adapter are set before onDone so the first submitted list is
        // displayed.
        favoriteList.setLayoutManager(new LinearLayoutManager(requireContext()));
        favoriteList.setAdapter(adapter);
        onDone();
    }

    /**
     * Reloads the list from the database; called when the tab is selected.
     */
    @Override
    public void onDone() {
        // Does nothing until onViewCreated has built the adapter, and while the fragment has no
        // context, so an early or late call from the host is ignored.
        if (adapter == null || getContext() == null) {
            return;
        }
        adapter.submitList(HistoryDatabase.getInstance(requireContext()).getRouteFavorites());
    }

    private void removeFavorite(int id) {
        HistoryDatabase historyDatabase = HistoryDatabase.getInstance(requireContext());
        // Removes the favourite entry, then writes "0" to the same route's favourite field in the
        // history, and finally reloads so the row disappears.
        historyDatabase.deleteRouteFavorite(id);
        historyDatabase.setRouteFavorite(id, "0");
        onDone();
    }
}
