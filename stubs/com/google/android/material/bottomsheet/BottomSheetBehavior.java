package com.google.android.material.bottomsheet;

import android.view.View;

import com.google.android.material.R;

/**
 * Stand-in for Material's BottomSheetBehavior (an Android archive): the sheet's state, peek height
 * and draggability. A collapsed sheet shows only its peek height; an expanded one all of it.
 */
public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private final V sheet;
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private boolean draggable = true;

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V sheet) {
        // Makes and tags a behavior for any view. Material's from throws unless the view's
        // CoordinatorLayout params carry a BottomSheetBehavior.
        Object behavior = sheet.getTag(R.id.design_bottom_sheet);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>(sheet);
            sheet.setTag(R.id.design_bottom_sheet, behavior);
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        apply();
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        apply();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * States jump here with no animation, and draggable changes nothing.
     */
    private void apply() {
        int visible = state == STATE_EXPANDED ? sheet.getHeight() : peekHeight;
        sheet.setTranslationY(Math.max(0, sheet.getHeight() - visible));
    }
}
