/*
 * Opens the store page for the app at a fixed position in an AppsListAdapter. It first tries the
 * market: scheme, and if no activity handles that, falls back to the Play Store web page for the
 * same package.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;

public class StoreLinkClickListener implements View.OnClickListener {
    public final AppsListAdapter adapter;
    public final int position;

    public StoreLinkClickListener(AppsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + adapter.items.get(position).packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // These flags go only on the market intent; the fallback intent carries none of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            safeStartActivity(adapter.context, intent);
        } catch (ActivityNotFoundException e) {
            safeStartActivity(adapter.context,new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="
                        + adapter.items.get(position).packageName)));
        }
    }

    /**
     * Logs the call through the SafeDK Logger, then starts the intent unless it is null.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
