/*
 * Checks StationSearchActivity against the shipped database. The list starts with every station
 * except walkway links, and the search box filters it as text is set. Tapping a row finishes the
 * activity with RESULT_OK and puts the chosen Station in the result under KEY_STATION.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationSearchActivityTest {

    @Test
    public void typingNarrowsTheListAndATapReturnsTheStation() {
        // The database must be installed before the start, because the list is already filled when
        // setup() returns.
        AppHost.installDatabase();
        StationSearchActivity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), StationSearchActivity.class));
        RecyclerView list = search.findViewById(R.id.rv_station);
        // 33 stations, less the two walkway links
        assertEquals(31, list.getAdapter().getItemCount());

        EditText searchBox = search.findViewById(R.id.edittxt_select_item);
        // Each setText filters at once, with no idling. Text that matches no station empties the
        // list.
        searchBox.setText("@@");
        assertEquals(0, list.getAdapter().getItemCount());
        searchBox.setText("Noida");
        // Noida Sector 50, 51, 52 and 76; the Noida Sector 51 walkway is left out
        assertEquals(4, list.getAdapter().getItemCount());

        // Layout binds the rows so position 0 has a view holder. That row is the first filtered
        // match, which the extra returned in the result must name.
        AppHost.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Station picked = shadowOf(search).getResultIntent().getParcelableExtra(StationSearchActivity.KEY_STATION);
        assertEquals("Noida Sector 50", picked.stationName);
    }
}
