/*
 * Turns a route, given as an ordered list of MetroStops, into list rows that show a sequence
 * number, the stop name, a line or interchange label, a colored box and an estimated time. getView
 * reads the neighbouring entries to decide whether an interchange stop is where the line changes.
 * It reuses row views that the list passes back in.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroStops;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.colors.MetroColor;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroConstants;

import java.util.List;

public class MetroSimpleRouteListAdapter extends BaseAdapter {
	private Context context;
	private List<MetroStops> listMetroStationRoute;
	/**
	 * Passed to MetroColor.getResourceIdForColor to choose which image set a line color maps to.
	 */
	private int color_type;
	
	public MetroSimpleRouteListAdapter(Context context, List<MetroStops> listMetroStationRoute, int color_type) {
		this.listMetroStationRoute = listMetroStationRoute;
		this.context = context;
		this.color_type = color_type;
	}
	
	@Override
	public int getCount() {
		return listMetroStationRoute.size();
	}

	@Override
	public Object getItem(int position) {
		return listMetroStationRoute.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the view resources for ListView display.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		MetroStops entry = listMetroStationRoute.get(position);
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent; a new view is created only when the list has none to
			// recycle.
			convertView = inflater.inflate(R.layout.simple_route_stop_list_item, null);
		}
		
		TextView txtViewSno = (TextView) convertView.findViewById(R.id.txt_route_list_item_line_sno);
		TextView txtViewLine1 = (TextView) convertView.findViewById(R.id.txt_route_list_item_line1);
		TextView txtViewLine2 = (TextView) convertView.findViewById(R.id.txt_route_list_item_line2);
		TextView txtViewLine3 = (TextView) convertView.findViewById(R.id.txt_route_list_item_line3);
		ImageView imgView = (ImageView) convertView.findViewById(R.id.img_route_list_item);
		
		String stopName = entry.getName();
		String colorLine = entry.getColor() + " line";
		String colorName = entry.getColor();
		// Positions start at 0, so the first row shows 1.
		int seqNo = position + 1;
		
		txtViewSno.setText(Integer.toString(seqNo));
		txtViewLine1.setText(stopName);
		// The estimate grows by one inter-stop duration per row: with a duration d, the third row
		// shows about 3d minutes, written by Float.toString, for example 6.0 when d is 2.
		txtViewLine3.setText("~" + Float.toString((seqNo)*MetroConstants.F_METRO_INTER_STOP_PEAK_DURATION) + " min");
		
		if (!entry.isInterchange()) {
			txtViewLine1.setTextColor(Color.BLACK);
			txtViewLine2.setTextColor(Color.BLACK);
			
			// Ordinary stops show their own line color both as the image and as the label.
			imgView.setImageResource(MetroColor.getResourceIdForColor(colorName, color_type));
			txtViewLine2.setText(colorLine);
		} else {
			// Every interchange row starts as a plain interchange; first and last stops have no
			// neighbours on both sides, so they stay one.
			txtViewLine2.setText(MetroConstants.S_COLOR_NAME_METRO_INTERCHANGE);
			txtViewLine2.setTextColor(Color.BLACK);
			txtViewLine1.setTextColor(Color.BLACK);
			if (position != listMetroStationRoute.size()-1 && position != 0) {
				MetroStops prevStation = listMetroStationRoute.get(position-1);
				MetroStops nextStation = listMetroStationRoute.get(position+1);
				
				// Neighbours on different lines make this the stop to change at.
				if (!prevStation.getColor().equalsIgnoreCase(nextStation.getColor())) {
					// For the sequence Yellow, interchange, Blue, the neighbours differ, so this
					// row shows the change-here label with the stop name and label in red. For
					// Blue, interchange, Blue, the row keeps the plain interchange label.
					txtViewLine2.setText(MetroConstants.S_COLOR_NAME_METRO_INTERCHANGE_CHANGE_HERE);
					txtViewLine2.setTextColor(Color.RED);
					txtViewLine1.setTextColor(Color.RED);
				}
				
			}
			
			// Interchange rows always use the grey box image, whatever color is stored for them.
			imgView.setImageResource(R.drawable.grey_box_line);
		}
		
		// Rows are recycled, so the background and text colors are set each time.
		convertView.setBackgroundColor(Color.WHITE);
		
		return convertView;
	}
}
