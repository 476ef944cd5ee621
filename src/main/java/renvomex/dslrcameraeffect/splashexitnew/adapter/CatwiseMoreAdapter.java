/*
 * RecyclerView adapter over a list of CategoryAppList: each cell is item_app inflated as a
 * TextView showing the app name. Each ViewHolder is its own click listener and passes the tap to
 * the caller's listener with the holder's current adapter position. The list and listener are kept
 * exactly as the constructor received them.
 */
package renvomex.dslrcameraeffect.splashexitnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.model.CategoryAppList;

// The category's grid: one cell an app, showing its name; a tap reports the cell's position.
public class CatwiseMoreAdapter extends RecyclerView.Adapter<CatwiseMoreAdapter.ViewHolder> {

    /**
     * Tap callback; the receiver maps pos back into the list it gave the adapter.
     */
    public interface CatwiseMoreClickListener {
        void onclick(View caller, int pos, boolean isLong);
    }

    /**
     * Held by reference, so item counts and binding follow later changes the caller makes to the
     * same list once it notifies the adapter.
     */
    private final ArrayList<CategoryAppList> appLists;
    private final CatwiseMoreClickListener listener;

    public CatwiseMoreAdapter(Context context, ArrayList<CategoryAppList> appLists, CatwiseMoreClickListener listener) {
        this.appLists = appLists;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the root must be a
        // TextView for the cast in onBindViewHolder.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(appLists.get(position).getAppName());
    }

    @Override
    public int getItemCount() {
        return appLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The listener is set once per holder, not on each bind, so recycled holders keep it.
         */
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects moves since binding; isLong is
            // always false because only clicks are handled.
            listener.onclick(v, getAdapterPosition(), false);
        }
    }
}
