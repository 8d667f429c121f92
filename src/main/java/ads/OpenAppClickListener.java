package ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

/**
 * Opens the installed app at the position captured when the row was bound.
 */
public class OpenAppClickListener implements View.OnClickListener {
    public final AppsListAdapter adapter;
    public final int position;

    public OpenAppClickListener(AppsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Starts the app's launch activity. Nothing happens when the package has none or the adapter
     * has no context.
     */
    @Override
    public void onClick(View view) {
        Intent intent = adapter.packageManager.getLaunchIntentForPackage(adapter.items.get(position).packageName);
        if (adapter.context != null) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(adapter.context, intent);
        }
    }

    /**
     * Logs the call, then starts the activity unless the intent is null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
