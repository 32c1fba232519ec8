package com.dalviria.mobile.navigation.delhimetronavigator.metro;

/*
 * A metro stop with the colour of its line and whether lines change there.
 */
public class MetroStops {
	/**
	 * The name is fixed at construction; colour stays null and interchange false until set.
	 */
	private final String name;
	private String color;
	private boolean interchange;

	public MetroStops(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isInterchange() {
		return interchange;
	}

	public void setInterchange(boolean interchange) {
		this.interchange = interchange;
	}
}
