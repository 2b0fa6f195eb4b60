// Stand-in for BaseRecyclerViewAdapterHelper 2.9 com.chad.library.adapter.base.entity.IExpandable (library not served):
// an item with sub items that BaseQuickAdapter.expand / collapse show and hide below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree, 0 for the top level. */
    int getLevel();
}
