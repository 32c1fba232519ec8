/*
 * Renders the home menu as a RecyclerView of cards, each showing a HomeListItem's drawable, name
 * and background colour. Each holder receives the shared HomeListItemClickListener when it is
 * created and sets a click listener on its card once. Binding only changes which HomeListItem the
 * holder points to, so a click reports the item currently bound to that card rather than the one
 * it was created for.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    public static final String LOG_TAG = HomeAdapter.class.getSimpleName();
    private boolean mIsFacebookLoggedIn;
    private List<HomeListItem> mItems;
    private HomeListItemClickListener mHomeListItemClickListener;

    public HomeAdapter(List<HomeListItem> itemList,
                       HomeListItemClickListener homeListItemClickListener) {
        // The list is held by reference, and this class has no methods that change it.
        mItems = itemList;
        mHomeListItemClickListener = homeListItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.log(LOG_TAG, "onCreateViewHolder ViewGroup=" + parent);
        // The cast needs home_list_item's root view to be a CardView, because the holder's
        // constructor takes one.
        CardView v = (CardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v, mHomeListItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Logger.log(LOG_TAG, "onBindViewHolder pos=" + position);
        HomeListItem homeListItem = mItems.get(position);
        holder.imageView.setImageDrawable(homeListItem.drawable);
        holder.textView.setText(homeListItem.name);
        // The colour goes on the inner container view, not on the card itself.
        holder.containerItem.setBackgroundColor(homeListItem.imageBgColor);
        // Updating this field is what redirects the card's existing click listener to the newly
        // bound item.
        holder.homeListItem = homeListItem;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView imageView;
        public TextView textView;
        public View containerItem;
        /**
         * Set on every bind and read by the card's click listener at click time.
         */
        public HomeListItem homeListItem;

        public ViewHolder(CardView v, final HomeListItemClickListener homeListItemClickListener) {

            super(v);
            cardView = v;
            imageView = (ImageView) v.findViewById(R.id.info_image);
            textView = (TextView) v.findViewById(R.id.info_text);
            containerItem = (View) v.findViewById(R.id.container_home_list_item);

            // One listener per holder: it reads the holder's homeListItem field when clicked
            // instead of capturing a fixed item, so recycled cards need no new listener.
            cardView.setOnClickListener(new View.OnClickListener() {
                //Listen for click on RecyclerView item.
                @Override
                public void onClick(View v) {
                    //Send back the HomeListItem instance to be handled.
                    homeListItemClickListener.onItemClicked(homeListItem);
                }
            });
        }
    }
}
