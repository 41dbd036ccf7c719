/*
 * Shows a list of GissList entries as rows inflated from item_mod, each with the entry's gisst3 as
 * text and an image read from assets under the name in gissi1. A tap on a row hands the tapped
 * view, the entry and the holder's current adapter position to the OnItemClickListener given to
 * the constructor. The static loadImage is also used by AboutFragment to show the same picture on
 * the detail screen.
 */
package utk.ktkkuu.rsmqqmap.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import utk.ktkkuu.rsmqqmap.R;
import utk.ktkkuu.rsmqqmap.pojo.GissList;

/**
 * One row per entry: its image (gissi1) from assets and its title (gisst3).
 */
public class AdapterMods extends RecyclerView.Adapter<AdapterMods.ViewHolder> {

    /**
     * Receives the row view, the bound entry and the position the adapter reports at tap time; the
     * fragments pass that position on to navigation_about.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, GissList gissList, int pos);
    }

    private final Context context;
    /**
     * The caller's list is kept as given, so item count and binding follow whatever that list
     * holds when RecyclerView asks.
     */
    private final List<GissList> gissLists;
    private final OnItemClickListener listener;

    public AdapterMods(Context context, List<GissList> gissLists, OnItemClickListener listener) {
        this.context = context;
        this.gissLists = gissLists;
        this.listener = listener;
    }

    /**
     * Reads an image that assets hold under the given name; null when it cannot be read.
     */
    public static Drawable loadImage(Context context, String name) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream is = context.getAssets().open(name)) {
            return Drawable.createFromStream(is, name);
        } catch (IOException e) {
            // Any read failure yields null, which setImageDrawable turns into an empty image
            // instead of a crash.
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; the parent is passed
        // only so layout params from item_mod apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mod, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Held in a final local so the click listener below reports this entry even after the
        // holder is rebound.
        final GissList gissList = gissLists.get(position);
        holder.title.setText(gissList.getGisst3());
        // The image is read from assets again on every bind, on the main thread.
        holder.image.setImageDrawable(loadImage(context, gissList.getGissi1()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so a row that moved after binding
                // reports where it is now; it can be RecyclerView.NO_POSITION (-1) while a layout
                // change is pending.
                listener.onItemClick(v, gissList, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gissLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivMod);
            title = itemView.findViewById(R.id.tvMod);
        }
    }
}
