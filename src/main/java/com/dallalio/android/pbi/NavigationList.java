/*
 * Holds one drawer menu entry as a category ID and display name, both stored as given with no
 * checks.
 */
package com.dallalio.android.pbi;

public class NavigationList {

    private String ID;
    private String name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
