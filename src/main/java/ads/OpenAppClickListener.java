/*
 * Click handler for one AppsListAdapter row that launches the matching installed app, using the
 * adapter's packageManager, items and context.
 */
package ads;

import android.content.Intent;
import android.view.View;

/**
 * Opens the installed app at the position captured when the row was bound.
 */
public class OpenAppClickListener implements View.OnClickListener {
    public final AppsListAdapter adapter;
    /**
     * The index is fixed when the listener is created, so a click uses whatever entry sits at this
     * index in adapter.items at click time.
     */
    public final int position;

    public OpenAppClickListener(AppsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Starts the app's launch activity; nothing happens when the package has none.
     */
    @Override
    public void onClick(View view) {
        Intent intent = adapter.packageManager.getLaunchIntentForPackage(adapter.items.get(position).packageName);
        StoreLinkClickListener.safeStartActivity(adapter.context, intent);
    }
}
