/*
 * Forwards any click on the view it is set on as a performClick on the holder's view, so that
 * view's own click handling runs.
 */
package ads;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {
    public final AdAdapter.StartAppViewHolder buttonHolder;

    public ClickForwarder(AdAdapter.StartAppViewHolder holder) {
        buttonHolder = holder;
    }

    @Override
    public void onClick(View v) {
        buttonHolder.view.performClick();
    }
}
