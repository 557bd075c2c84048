/*
 * Shows a list of OtherApps entries in a RecyclerView, one row per entry. Each row gets the
 * entry's title, an image that Glide loads from the entry's image value, and a button animation
 * that plays on every bind. Tapping a row sends an ACTION_VIEW intent for the entry's URL, so
 * whatever app handles that link opens it.
 */
package app.recipe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvivan.Model.OtherApps;
import com.torvivan.marathi_recipe.R;

import java.util.List;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.OtherAppsViewHolder> {

    Context context;
    List<OtherApps> apps;

    public OtherAppsAdapter(Context context, List<OtherApps> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public OtherAppsAdapter.OtherAppsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categories_adapter, parent, false);
        return new OtherAppsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherAppsAdapter.OtherAppsViewHolder holder, int position) {

        holder.title.setText(apps.get(position).getTitle());
        // Glide loads the image off the main thread and, because the target is the holder's
        // ImageView, a recycled row drops its earlier load in favour of this one.
        Glide
                .with(context)
                .load(apps.get(position).getImage())
                .into(holder.image);

        // The animation restarts each time a row is bound, including when a row scrolls back into
        // view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.btn_animation);
        holder.itemView.startAnimation(animation);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getUrl()));
                // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a context that is not
                // an Activity throws, and the adapter accepts any Context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The holder looks up the two child views once per inflated row, so binding does no view
     * searches.
     */
    static class OtherAppsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public OtherAppsViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.textView);
            image = itemView.findViewById(R.id.imageView);
        }
    }
}
