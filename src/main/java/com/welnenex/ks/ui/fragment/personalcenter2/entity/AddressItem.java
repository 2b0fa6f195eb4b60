package com.welnenex.ks.ui.fragment.personalcenter2.entity;

/**
 * One nearby place offered as a delivery address (from a POI search): its name, street, province,
 * city and district, and whether it is the selected row.
 */
public class AddressItem {
    private String title;
    private String snippet;
    private String provinceName;
    private String cityName;
    private String adName;
    private boolean selected;

    public AddressItem(String title, String snippet, String provinceName, String cityName, String adName,
                       boolean selected) {
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    /** The line under the title: province, city, district and street, e.g. "广东省深圳市南山区科技园路1号". */
    public String getDetail() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{provinceName, cityName, adName, snippet}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** The check icon shows on the selected row only. */
    public boolean isIconVisible() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
