/*
 * Detail screen for one catalogue entry, opened with a "position" and a "who" argument. The
 * fragment picks all entries when who is 0 and the favourites list for any other value, observes
 * that LiveData from AboutViewModel, and on each change redraws the entry at position with its
 * image, title, description, favourite box and download button. Ticking the box writes the flag on
 * the entry object itself. The download button copies the asset named by gissf2 into the public
 * Downloads folder and reports the outcome in a toast.
 */
package utk.ktkkuu.rsmqqmap.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import utk.ktkkuu.rsmqqmap.R;
import utk.ktkkuu.rsmqqmap.adapters.AdapterMods;
import utk.ktkkuu.rsmqqmap.pojo.GissList;
import utk.ktkkuu.rsmqqmap.viewmodels.AboutViewModel;

/**
 * Detail of the entry at "position": of all entries when "who" is 0 (ModsFragment), of the
 * favourites otherwise (FavoritesFragment). Toggles its favourite flag and downloads its file.
 */
public class AboutFragment extends Fragment {

    private AboutViewModel aboutViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        aboutViewModel = ViewModelProviders.of(this).get(AboutViewModel.class);
        final View root = inflater.inflate(R.layout.fragment_about, container, false);
        // getArguments() must be set by the caller; a bundle without "position" or "who" gives 0
        // for that key.
        final int position = getArguments().getInt("position");
        // Any who other than 0 selects the favourites list, so position must index that list, as
        // FavoritesFragment passes its own row position.
        LiveData<List<GissList>> data = getArguments().getInt("who") == 0
                ? aboutViewModel.getMapData() : aboutViewModel.getMapDataFav();
        // Tied to the view lifecycle, so the observer stops when the view is destroyed and show
        // runs again on every list change while it lives.
        data.observe(getViewLifecycleOwner(), new Observer<List<GissList>>() {
            @Override
            public void onChanged(List<GissList> gissLists) {
                show(root, gissLists.get(position));
            }
        });
        return root;
    }

    private void show(View root, final GissList gissList) {
        ((ImageView) root.findViewById(R.id.ivAbout)).setImageDrawable(AdapterMods.loadImage(getContext(), gissList.getGissi1()));
        ((TextView) root.findViewById(R.id.tvTitle)).setText(gissList.getGisst3());
        ((TextView) root.findViewById(R.id.tvDescription)).setText(gissList.getGissd4());
        CheckBox favorit = root.findViewById(R.id.cbFavorit);
        // Boolean.TRUE.equals treats a null favourite flag as unchecked instead of throwing on
        // unboxing.
        favorit.setChecked(Boolean.TRUE.equals(gissList.getFavorit()));
        // The listener is set after setChecked, so the initial state shown does not call
        // setFavorit; only a user toggle does.
        favorit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mutates the shared entry object; in CatalogueTest the change appears in
                // Application.getDataFav at once and reaches SharedPreferences only when the
                // activity stops.
                gissList.setFavorit(isChecked);
            }
        });
        root.findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(gissList.getGissf2());
            }
        });
    }

    /**
     * Copies the asset of that name into the public Downloads folder, which needs the
     * WRITE_EXTERNAL_STORAGE permission that ModsFragment asks for.
     */
    private void download(String name) {
        // The saved file takes the asset's name, so downloading the same entry twice overwrites
        // the earlier copy.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        try (InputStream in = getContext().getAssets().open(name)) {
            // Creates the Downloads folder if it does not exist yet; a failed mkdirs is left to
            // FileOutputStream to report.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the
                // asset.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            Toast.makeText(getContext(), "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // Catches both a missing asset and a failed write, for example when a directory
            // already occupies the target path.
            Toast.makeText(getContext(), "Download failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
