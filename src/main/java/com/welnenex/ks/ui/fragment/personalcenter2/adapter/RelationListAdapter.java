/*
 * Shows the same three-level relationship tree as one expandable list, with group, child and leaf
 * rows told apart by item type. Each bind sets the count view's selected state from the entity's
 * expansion flag, fills the row for its type and sets a click handler. Group and child clicks call
 * the base adapter's expand or collapse, which insert or remove the nested rows in this same list.
 * Entities must match their type: a type 0 row is cast to CustomerGroupItem, type 1 to
 * CustomerChildItem and type 2 to Level2Item.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerChildItem;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerGroupItem;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.Level2Item;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.MiscUtils;

import java.util.List;

public class RelationListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = RelationListAdapter.class.getSimpleName();

    public RelationListAdapter(List data) {
        super(data);
        // Item types 0, 1 and 2 map to the group, child and leaf layouts, so each entity's item
        // type must be one of these values for a layout to match.
        addItemType(0, R.layout.item_expandable_lv0);
        addItemType(1, R.layout.item_expandable_lv1);
        addItemType(2, R.layout.item_expandable_item);
    }

    protected void bindRelationList(final BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        ImageView photoIv = helper.getView(R.id.iv_user_photo);
        TextView countTv = helper.getView(R.id.tv_count);
        // The null check covers layouts that have no tv_count view. Leaf entities match neither
        // branch, so their count view keeps whatever selected state it already had.
        if (countTv != null) {
            if (multiItemEntity instanceof CustomerGroupItem) {
                countTv.setSelected(((CustomerGroupItem) multiItemEntity).isExpanded());
            } else if (multiItemEntity instanceof CustomerChildItem) {
                countTv.setSelected(((CustomerChildItem) multiItemEntity).isExpanded());
            }
        }
        switch (helper.getItemViewType()) {
            case 0:
                final CustomerGroupItem groupItem = (CustomerGroupItem) multiItemEntity;
                // The divider is hidden only on the first row. The count is concatenated with a
                // space so it is passed as text; an int on its own would reach the setText
                // overload that treats it as a string resource id.
                helper.setVisible(R.id.v_divider, helper.getAdapterPosition() != 0)
                        .setText(R.id.tv_name, groupItem.userName)
                        .setText(R.id.tv_real_name, MiscUtils.maskPhone(groupItem.userRealName))
                        .setText(R.id.tv_count, groupItem.customerCount + " ");
                ImageLoader2.loadImageWithErrorIcon(groupItem.photoPath, photoIv);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than at bind time,
                        // because expanding or collapsing earlier rows shifts the positions of
                        // later rows after this one was bound.
                        int pos = helper.getAdapterPosition();
                        if (groupItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final CustomerChildItem childItem = (CustomerChildItem) multiItemEntity;
                helper.setText(R.id.tv_name, childItem.userName)
                        .setText(R.id.tv_real_name, MiscUtils.maskPhone(childItem.userRealName))
                        .setText(R.id.tv_count, childItem.customerCount + " ");
                ImageLoader2.loadImageWithErrorIcon(childItem.photoPath, photoIv);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (childItem.isExpanded()) {
                            // Child rows call the two-argument expand and collapse with the
                            // animate flag set to false.
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                break;
            case 2:
                final Level2Item item = (Level2Item) multiItemEntity;
                helper.setText(R.id.tv_name, item.userName)
                        .setText(R.id.tv_real_name, MiscUtils.maskPhone(item.userRealName));
                ImageLoader2.loadImageWithErrorIcon(item.photoPath, photoIv);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                break;
            default:
                break;
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindRelationList(helper, item);
    }
}
