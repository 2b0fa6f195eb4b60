/*
 * Holds the data for one card row: icon and two label resource ids, where 0 means none, plus
 * title, subtitle and extra text. Fields are set only by the constructors. equals and hashCode
 * cover all six fields, so cards with the same content are equal; NovelAdapter relies on this to
 * find its first row.
 */
package com.welnenex.ks.ui.fragment.home2.model;

public class CardItem {

    private int iconRes;
    private String title;
    private String subtitle;
    private String extra;
    private int label1Res;
    private int label2Res;

    /**
     * Leaves every id at 0 and every string null, so the adapters draw nothing for such a card.
     */
    public CardItem() {
    }

    /**
     * Both label ids stay 0 here.
     */
    public CardItem(int iconRes, String title, String subtitle, String extra) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    public CardItem(int iconRes, String title, String subtitle, String extra, int label1Res, int label2Res) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
        this.label1Res = label1Res;
        this.label2Res = label2Res;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getExtra() {
        return extra;
    }

    public int getLabel1Res() {
        return label1Res;
    }

    public int getLabel2Res() {
        return label2Res;
    }

    /**
     * Two null strings count as equal; the int fields are compared first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardItem cardItem = (CardItem) o;

        if (iconRes != cardItem.iconRes) return false;
        if (label1Res != cardItem.label1Res) return false;
        if (label2Res != cardItem.label2Res) return false;
        if (title != null ? !title.equals(cardItem.title) : cardItem.title != null) return false;
        if (subtitle != null ? !subtitle.equals(cardItem.subtitle) : cardItem.subtitle != null)
            return false;
        return extra != null ? extra.equals(cardItem.extra) : cardItem.extra == null;

    }

    /**
     * Folds the fields in a fixed order with a factor of 31; for example, iconRes 1 with null
     * strings and zero labels gives 31^5 = 28629151. It uses the same six fields as equals.
     */
    @Override
    public int hashCode() {
        int result = iconRes;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + label1Res;
        result = 31 * result + label2Res;
        return result;
    }
}
