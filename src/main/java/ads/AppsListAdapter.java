/*
 * Shows MoreAppItem entries in a RecyclerView, one list_item_apps row each, with an icon, a
 * shortened name, a rating, a download count and an action button. On each bind the PackageManager
 * is asked whether the package is installed. That answer decides whether the button goes to the
 * store through StoreLinkClickListener or opens the app through OpenAppClickListener; both
 * listeners get this adapter and the row position and read the item back from items.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galretra.development.MyApplication;
import com.oman27.wallpaperfreefire.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppsListAdapter extends RecyclerView.Adapter<AppsListAdapter.AppViewHolder> {
    public List<MoreAppItem> items;
    public Context context;
    /**
     * Read once at construction; each icon URL is this base followed by the item's icon value.
     */
    public String iconBaseUrl = MyApplication.appsBaseUrl;
    public PackageManager packageManager;

    public AppsListAdapter(Context context, List<MoreAppItem> items) {
        this.context = context;
        this.items = items;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        // Rows for the host app's own package get no data bound at all, so their views keep
        // whatever the inflated or recycled row already held.
        if(!items.get(position).packageName.equals(context.getPackageName())) {
            // If starting the Picasso load throws, the error is logged and the rest of the row is
            // still filled in.
            try{
                System.out.println("CEK_PICASSO img : "+iconBaseUrl + items.get(position).icon);
                Picasso.with(context).load(Uri.parse(iconBaseUrl + items.get(position).icon)).into(holder.iconView,null);
            }catch (Exception e){
                System.out.println("CEK_PICASSO : "+e.getMessage());
            }

            // Names longer than 32 characters keep their first 29 plus "..": a 40-character name
            // shows as 31 characters, while a 32-character name is shown whole.
            if(items.get(position).name.length() > 32) {
                holder.nameView.setText(items.get(position).name.substring(0,29)+"..");
            } else {
                holder.nameView.setText(items.get(position).name);
            }

            holder.ratingBar.setRating((float)items.get(position).rating);

            // A count of "0" or an empty string hides the view with GONE, so it takes no space.
            if(items.get(position).totalDownload.equals("0") || items.get(position).totalDownload.equals("")){
                holder.downloadsView.setText("");
                holder.downloadsView.setVisibility(View.GONE);
            } else {
                holder.downloadsView.setText(items.get(position).totalDownload);
                holder.downloadsView.setVisibility(View.VISIBLE);
            }

            if(!isAppInstalled(items.get(position).packageName)) {
                // The check ignores case, so "Premium" also gets Buy.
                if(items.get(position).type.equalsIgnoreCase("premium")) {
                    holder.actionButton.setText("Buy");
                } else {
                    holder.actionButton.setText("Install");
                }
                // The listener keeps the position as it was at bind time.
                holder.actionButton.setOnClickListener(new StoreLinkClickListener(this,position));
            } else {
                holder.actionButton.setText("Open");
                holder.actionButton.setOnClickListener(new OpenAppClickListener(this,position));
            }
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_apps, parent, false);
        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public Button actionButton;
        public RatingBar ratingBar;
        public TextView downloadsView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iconApp);
            nameView = itemView.findViewById(R.id.appName);
            ratingBar = itemView.findViewById(R.id.rating_bar_App);
            actionButton = itemView.findViewById(R.id.ctaApp);
            downloadsView = itemView.findViewById(R.id.total_download);// TextView untuk downloads
        }
    }



    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException.
     */
    private boolean isAppInstalled(String androidApp) {
        try {
            packageManager.getPackageInfo(androidApp, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
