/*
 * Holds a section title string with a getter and setter.
 */
package com.jalsalia.vsmei.sale.model;

public class SalesSectionData {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
