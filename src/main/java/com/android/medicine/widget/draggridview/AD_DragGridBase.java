/*
 * Contract for reordering items by position, removing one item, and marking one position as
 * hidden.
 */
package com.android.medicine.widget.draggridview;

public interface AD_DragGridBase {

    public void reorderItems(int originalPosition, int newPosition);

    public void removeItem(int animIndex);

    public void setHideItem(int hidePosition);

}
