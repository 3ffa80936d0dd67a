package com.jalsalia.vsmei.search.widget;

/**
 * Maps list positions to index-bar sections and back; section numbers index the array returned by
 * getSections.
 */
public interface SearchBrandIndexer {

    // position -> section
    public int getSectionForPosition(int position);

    // section -> position
    public int getPositionForSection(int section);

    // returns list of sections
    public String[] getSections();

}
