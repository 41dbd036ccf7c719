/*
 * Favourites screen: reuses the fragment_mods layout, shows the text from
 * FavoritesViewModel.getText in text_home and lists the entries of FavoritesViewModel.getMapData
 * through AdapterMods. Each change of that list builds a new adapter over it. A tap opens
 * navigation_about with the row's position in the favourites list and who set to 1, which makes
 * AboutFragment index the same favourites list.
 */
package utk.ktkkuu.rsmqqmap.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import utk.ktkkuu.rsmqqmap.R;
import utk.ktkkuu.rsmqqmap.adapters.AdapterMods;
import utk.ktkkuu.rsmqqmap.pojo.GissList;
import utk.ktkkuu.rsmqqmap.viewmodels.FavoritesViewModel;

/**
 * Screen listing the favourite entries from FavoritesViewModel. Tapping an entry opens
 * navigation_about with its position in the favourites list and a "who" value of 1.
 */
public class FavoritesFragment extends Fragment {

    private FavoritesViewModel favoritesViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        favoritesViewModel = ViewModelProviders.of(this).get(FavoritesViewModel.class);
        // Same layout as the full list, so the RecyclerView id rvModes and the text view text_home
        // are shared with that screen.
        View root = inflater.inflate(R.layout.fragment_mods, container, false);
        final TextView textView = root.findViewById(R.id.text_home);
        final RecyclerView rv = root.findViewById(R.id.rvModes);
        // Set once here; only the adapter is replaced on later data changes.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        favoritesViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        favoritesViewModel.getMapData().observe(getViewLifecycleOwner(), new Observer<List<GissList>>() {
            @Override
            public void onChanged(List<GissList> gissLists) {
                // A fresh adapter per change resets the list and its scroll state instead of
                // notifying the old adapter.
                rv.setAdapter(new AdapterMods(getContext(), gissLists, new AdapterMods.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, GissList gissList, int pos) {
                        Bundle bundle = new Bundle();
                        // pos is the index within the favourites list, not within all entries; for
                        // example, with only entry 2 a favourite, row 0 opens entry 2.
                        bundle.putInt("position", pos);
                        // Any value other than 0 makes AboutFragment read the favourites LiveData.
                        bundle.putInt("who", 1);
                        // findNavController(view) finds the NavController from the tapped row up
                        // through its parents.
                        Navigation.findNavController(view).navigate(R.id.navigation_about, bundle);
                    }
                }));
            }
        });
        return root;
    }
}
