/*
 * Shows a list of GissList items from ModsViewModel in a RecyclerView, and asks for write access
 * to external storage when its view is created. onCreateView gets the ViewModel scoped to this
 * fragment and observes its text and list LiveData with the view lifecycle. Each list value builds
 * a fresh adapter whose item clicks navigate to navigation_about with the clicked position.
 * Storage checks run in order: the mounted state first, then the runtime permission. The
 * permission answer arrives asynchronously in onRequestPermissionsResult, the only place
 * permissionGranted is set.
 */
package utk.ktkkuu.rsmqqmap.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import utk.ktkkuu.rsmqqmap.viewmodels.ModsViewModel;

public class ModsFragment extends Fragment {

    private ModsViewModel modsViewModel;
    private static final int REQUEST_PERMISSION_WRITE = 1009;
    /**
     * Starts false in every new fragment instance, so each instance calls checkPermissions from
     * onCreateView until a grant comes back.
     */
    private boolean permissionGranted;
    private AdapterMods adapter;
    LinearLayoutManager llm;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        modsViewModel = ViewModelProviders.of(this).get(ModsViewModel.class);
        View root = inflater.inflate(R.layout.fragment_mods, container, false);
        final TextView textView = root.findViewById(R.id.text_home);
        RecyclerView rv = root.findViewById(R.id.rvModes);
        // Observers are tied to getViewLifecycleOwner, so they are removed when the view is
        // destroyed and a new pair is added on the next onCreateView.
        modsViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        // LiveData delivers its current value when the observer becomes active, so this runs with
        // the list set in the ViewModel constructor even though nothing posts it later. Each call
        // replaces both the layout manager and the adapter.
        modsViewModel.getMapData().observe(getViewLifecycleOwner(), new Observer<List<GissList>>() {
            @Override
            public void onChanged(List<GissList> gissLists) {
                llm = new LinearLayoutManager(getContext());
                adapter = new AdapterMods(getContext(), gissLists, new AdapterMods.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, GissList gissList, int pos) {
                        // The destination receives the clicked adapter position under "position"
                        // and a fixed "who" of 0.
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", pos);
                        bundle.putInt("who", 0);
                        Navigation.findNavController(view).navigate(R.id.navigation_about, bundle);
                    }
                });
                rv.setHasFixedSize(true);
                rv.setLayoutManager(llm);
                rv.setAdapter(adapter);
            }
        });
        if (!permissionGranted) checkPermissions();
        return root;
    }

    public boolean isExternalStorageWriteable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    private boolean checkPermissions() {
        // Both checks pass only for MEDIA_MOUNTED. MEDIA_MOUNTED_READ_ONLY passes the read check
        // but fails the write check, so the toast is shown and no permission is requested.
        if (!(isExternalStorageReadable() && isExternalStorageWriteable())) {
            Toast.makeText(getContext(), "Внешнее хранилище не доступно", Toast.LENGTH_LONG).show();
            return false;
        }
        // If the permission is missing, the request goes out and false is returned; the answer
        // arrives later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_WRITE);
            return false;
        } else return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_WRITE) {
            // Only the first result is checked because one permission was requested. An empty
            // array, which happens when the request is interrupted, counts as a denial and leaves
            // permissionGranted false.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
                Toast.makeText(getContext(), "Разрешения получены", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "Необходимо дать разрешения", Toast.LENGTH_LONG).show();
            }
        }
    }

}
