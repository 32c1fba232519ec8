/*
 * Maps a line colour name to a drawable resource id, in one of two styles chosen by COLOR_BOX or
 * COLOR_BOX_LINE. getResourceIdForColor first fills one candidate id per colour for the requested
 * style, then picks among them by parsing the name into a MetroColor constant.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.colors;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

public enum MetroColor {

	Blue,
	Green,
	Orange,
	Red,
	Violet,
	Yellow;
	
	/**
	 * These are the style selectors accepted as color_type; any other value skips both switch
	 * cases, so every candidate id stays 0 and the method returns 0.
	 */
	public static final int COLOR_BOX = 0;
	public static final int COLOR_BOX_LINE = 1;
	
	public static int getResourceIdForColor(String color, int color_type) {
		
		int res_id_blue = 0;
		int res_id_green = 0;
		int res_id_orange = 0;
		int res_id_red = 0;
		int res_id_violet = 0;
		int res_id_yellow = 0;
		int res_id_grey = 0;
		
		switch(color_type) {
		
		case COLOR_BOX:
			res_id_blue = R.drawable.blue_box;
			res_id_green = R.drawable.green_box;
			res_id_orange = R.drawable.orange_box;
			res_id_red = R.drawable.red_box;
			res_id_violet = R.drawable.violet_box;
			res_id_yellow = R.drawable.yellow_box;		
			res_id_grey = R.drawable.grey_box;
			break;
			
		case COLOR_BOX_LINE:		
			res_id_blue = R.drawable.blue_box_line;
			res_id_green = R.drawable.green_box_line;
			res_id_orange = R.drawable.orange_box_line;
			res_id_red = R.drawable.red_box_line;
			res_id_violet = R.drawable.violet_box_line;
			res_id_yellow = R.drawable.yellow_box_line;
			res_id_grey = R.drawable.grey_box_line;
			break;
		}
		
		int resourceId;
		// valueOf needs the exact constant name: "Blue" parses, while "blue" or an unknown name
		// throws IllegalArgumentException and null throws NullPointerException.
		MetroColor metroColor = MetroColor.valueOf(color);
		switch(metroColor) {
		case Blue:
			resourceId = res_id_blue;
			break;
		case Green:
			resourceId = res_id_green;
			break;
		case Orange:
			resourceId = res_id_orange;
			break;
		case Red:
			resourceId = res_id_red;
			break;
		case Violet:
			resourceId = res_id_violet;
			break;
		case Yellow:
			resourceId = res_id_yellow;
			break;
		default:
			resourceId = res_id_grey;
		}
		
		return resourceId;
	}
}
