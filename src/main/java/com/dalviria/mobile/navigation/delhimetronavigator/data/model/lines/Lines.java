/*
 * Lists each metro line and link type with a display label and a colour written as a hex string in
 * "#rrggbb" form. The two link entries share one colour.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.lines;

public enum  Lines {
    RED_LINES("Red Line", "#c94534"),
    GREEN_LINES("Green Line", "#3ba100"),
    YELLOW_LINES("Yellow Line", "#ffc900"),
    BLUE_LINES("Blue Line", "#005eff"),
    VIOLET_LINES("Violet Line", "#7f3f97"),
    LIGHT_BLUE_LINES("Light Blue Line", "#4087c7"),
    ORANGE_LINES("Orange Line", "#F6921E"),
    MAGENTA_LINES("Magenta Line", "#ff00ff"),
    PINK_LINES("Pink Line", "#f8bbd0"),
    AQUA_LINES("Aqua Line", "#00ffff"),
    GREY_LINES("Grey Line", "#c9ccd6"),
    INTERNAL_LINK("Internal Link", "#cecece"),
    EXTERNAL_LINK("External Link", "#cecece");

    /**
     * This field is separate from Enum.name(): getName returns a label such as "Red Line", while
     * name() returns the identifier "RED_LINES".
     */
    String name;
    String color;
    private Lines(String keyName, String keyColor){
        this.name = keyName;
        this.color = keyColor;
    }

    public String getColor(){
        return this.color;
    }

    public String getName(){
        return this.name;
    }
}
