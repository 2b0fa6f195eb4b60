package com.welnenex.ks.ui.fragment.home2.model;

/**
 * Holds a tab's label, a mutable selected flag read by PopupAdapter, and an optional public key.
 */
public class TabItem {
    private String text;
    private boolean selected;

    /**
     * The key stays null with this constructor.
     */
    public TabItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public TabItem(String key,String text, boolean selected) {
        this.text = text;
        this.selected = selected;
        this.key = key;
    }

    public String key;

    public String getText() {
        return text;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
