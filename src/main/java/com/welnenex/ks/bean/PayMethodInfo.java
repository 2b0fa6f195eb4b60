/*
 * Describes one selectable payment option by an int image value, a title, a subtitle and a checked
 * flag, with value-based equality over all four.
 */
package com.welnenex.ks.bean;

/**
 * 支付方式
 */
public class PayMethodInfo {

    /**
     * 图片
     */
    private int imageUrl;
    /**
     * 标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subTitle;

    /**
     * 是否为选中状态
     */
    private boolean isChecked;

    public PayMethodInfo(int imageUrl, String title, String subTitle, boolean isChecked) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayMethodInfo that = (PayMethodInfo) o;

        // isChecked takes part in equality, so the same option checked and unchecked counts as two
        // different values. Calling setChecked therefore changes both what equals returns and the
        // hashCode.
        if (imageUrl != that.imageUrl) return false;
        if (isChecked != that.isChecked) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return subTitle != null ? subTitle.equals(that.subTitle) : that.subTitle == null;

    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash in which a null string counts as 0 and the flag counts as 1 or
        // 0. Example: image 0, null title and subtitle, and checked give ((0*31+0)*31+0)*31+1 = 1.
        int result = imageUrl;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
