/*
 * Callback through which a home card reports its bound HomeListItem when clicked.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;

public interface HomeListItemClickListener {
    void onItemClicked(HomeListItem homeListItem);
}
