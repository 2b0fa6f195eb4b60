/*
 * Pairs a project with a mutable selected flag for tracking selection, and has no JSON or Parcel
 * mapping.
 */
package com.welnenex.ks.ui.fragment.nearby2.groupdata;

/**
 * 拼团项目信息及其选中状态
 */
public class GroupPurchaseState {
    private GroupPurchaseInfo projectInfo;
    private boolean           selected;

    /**
     * Leaves projectInfo null and selected false.
     */
    public GroupPurchaseState() {
    }

    /**
     * Stores the given project reference as is, with no setter to replace it later.
     */
    public GroupPurchaseState(GroupPurchaseInfo projectInfo, boolean selected) {
        this.projectInfo = projectInfo;
        this.selected = selected;
    }

    public GroupPurchaseInfo getProjectInfo() {
        return projectInfo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
