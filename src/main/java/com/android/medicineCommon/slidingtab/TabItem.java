/*
 * Immutable holder of a tab's title and its indicator and divider color ints, set in the
 * constructor and only read through the getters.
 */
package com.android.medicineCommon.slidingtab;

/**
 * Title and colors of one tab of CustomSlidingTabLayout.
 */
public class TabItem {
    private final String title;
    private final int indicatorColor;
    private final int dividerColor;

    public TabItem(String title, int indicatorColor, int dividerColor) {
        this.title = title;
        this.indicatorColor = indicatorColor;
        this.dividerColor = dividerColor;
    }

    public String getTitle() {
        return title;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }
}
