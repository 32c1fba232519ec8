/*
 * Binds a list of ProgressItem objects to a RecyclerView, one text row per item showing its msg.
 * The adapter reads the list it was given directly. RecyclerView redraws later edits to that list
 * only after a notify call, so ProgressDialogFragment builds a new adapter for each update.
 */
package com.dalviria.mobile.common.fragments.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

import java.util.List;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {

    /**
     * The same list object passed to the constructor, with no copy made.
     */
    private List<ProgressItem> mItems;

    public ProgressAdapter(List<ProgressItem> itemList) {
        mItems = itemList;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvName;

        public ProgressViewHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_dialog_name);
        }
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_progress_item, parent, false);
        return new ProgressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, int position) {
        ProgressItem item = mItems.get(position);
        holder.mTvName.setText(item.msg);
    }

    @Override
    public int getItemCount(){
        return mItems.size();
    }
}
