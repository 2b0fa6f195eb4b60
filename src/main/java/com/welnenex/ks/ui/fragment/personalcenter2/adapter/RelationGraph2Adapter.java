/*
 * Renders the deepest level of the relationship tree inside a middle-level row's nested list. It
 * shows connector lines from the row's position, the photo with an error-icon fallback, the user
 * name and the masked real name. Unlike the two upper levels it has no nested list and no
 * right-hand marker, so the tree ends here.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.Level2Item;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.MiscUtils;

import java.util.List;

public class RelationGraph2Adapter extends BaseQuickAdapter<Level2Item, BaseViewHolder> {

    public RelationGraph2Adapter(List<Level2Item> data) {
        super(R.layout.item_relation_graph2, data);
    }

    protected void bindRelationGraph2(BaseViewHolder helper,Level2Item item){
        if(null!=mData&&mData.size()!=0){
            View upView=helper.getView(R.id.v_up);
            View downView=helper.getView(R.id.v_down);
            ImageView photoIv=helper.getView(R.id.iv_user_photo);
            if(helper.getLayoutPosition()==0){
                upView.setVisibility(View.INVISIBLE);
            }else {
                upView.setVisibility(View.VISIBLE);
            }
            // Comparing with mData.size() - 1 marks the last row of this nested list only. In a
            // one-item list both the upper and the lower lines are hidden.
            if(helper.getLayoutPosition()==mData.size()-1){
                downView.setVisibility(View.INVISIBLE);
            }else {
                downView.setVisibility(View.VISIBLE);
            }
            ImageLoader2.loadImageWithErrorIcon(item.photoPath,photoIv);
            helper.setText(R.id.tv_user_name,item.userName)
                    .setText(R.id.tv_real_name, MiscUtils.maskPhone(item.userRealName))
            ;
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, Level2Item item) {
        bindRelationGraph2(helper,item);
    }
}
