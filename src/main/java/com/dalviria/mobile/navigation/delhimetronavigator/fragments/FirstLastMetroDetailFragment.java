/*
 * Shows one tab of metro timings: a heading chosen by the tab type, and a vertical list of timing
 * details. Both values come from the fragment arguments stored under the two public keys and are
 * read in onCreate. onCreateView then sets the heading and binds the list to a new
 * FirstLastMetroListAdapter.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.adapters.FirstLastMetroListAdapter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro.FirstLastMetroDetail;

import java.util.ArrayList;

public class FirstLastMetroDetailFragment extends Fragment
{

    /**
     * A caller stores the tab type and the parcelable detail list under these keys before the
     * fragment is created. updateView compares the tab type against two fixed strings.
     */
    public static final String KEY_METRO_TYPE = "KEY_METRO_TYPE";
    public static final String KEY_FIRST_LAST_METRO_DETAIL = "KEY_FIRST_LAST_METRO_DETAIL";
    private TextView mDetailText;
    private String mTabType;
    private ArrayList<FirstLastMetroDetail> mFirstLastMetroDetail;
    private FirstLastMetroListAdapter mFirstLastMetroListAdapter;
    private RecyclerView mRvList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are read here rather than in onCreateView, so they are loaded once per
        // fragment instance, even when the view is rebuilt.
        mTabType = getArguments().getString(KEY_METRO_TYPE);
        mFirstLastMetroDetail = getArguments().getParcelableArrayList
                (KEY_FIRST_LAST_METRO_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_first_last_metro_details, container, false);

        mDetailText = (TextView) view.findViewById(R.id.txt_last_first_metro);
        mRvList = (RecyclerView) view.findViewById(R.id.first_last_metro);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRvList.setLayoutManager(layoutManager);

        updateView();
        initData();

        return view;
    }

    private void updateView()
    {
        // Matching ignores case; any other type leaves the heading with whatever text the layout
        // gives it.
        if (mTabType.equalsIgnoreCase("KEY_FIRST_METRO_DETAIL"))
        {
            mDetailText.setText(R.string.first_metro_timing);
        } else if (mTabType.equalsIgnoreCase("KEY_LAST_METRO_DETAIL"))
        {
            mDetailText.setText(R.string.last_metro_timing);
        }
    }

    private RecyclerView.LayoutManager getLayoutManager()
    {
        return new LinearLayoutManager(getActivity());
    }

    private void initData()
    {
        mFirstLastMetroListAdapter = new FirstLastMetroListAdapter
                (getContext(), mFirstLastMetroDetail);
        // Passing false keeps any existing item views instead of removing and recycling them; on
        // the first call there are none.
        mRvList.swapAdapter(mFirstLastMetroListAdapter, false);
    }
}
