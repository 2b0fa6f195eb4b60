/*
 * Renders the middle level of the relationship tree inside a top-level row's nested RecyclerView.
 * It follows the same steps as the top level. Connector lines come from the row's position in this
 * nested list, the photo loads with an error icon, and the name and masked real name are shown. A
 * right marker appears for non-zero customer counts, and a new RelationGraph2Adapter is attached
 * for the item's children.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerChildItem;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.MiscUtils;

import java.util.List;

public class RelationGraph1Adapter extends BaseQuickAdapter<CustomerChildItem, BaseViewHolder> {

    public RelationGraph1Adapter(List<CustomerChildItem> data) {
        super(R.layout.item_relation_graph1, data);
    }

    protected void bindRelationGraph1(BaseViewHolder helper,CustomerChildItem item){
        if(null!=mData&&mData.size()!=0){
            View upView=helper.getView(R.id.v_up);
            View downView=helper.getView(R.id.v_down);
            ImageView photoIv=helper.getView(R.id.iv_user_photo);
            // Position is checked against this nested list, not the outer one, so the first and
            // last child of each group hide their upper and lower lines. With two children,
            // position 0 hides the upper line and position 1 hides the lower one.
            if(helper.getLayoutPosition()==0){
                upView.setVisibility(View.INVISIBLE);
            }else {
                upView.setVisibility(View.VISIBLE);
            }
            if(helper.getLayoutPosition()==mData.size()-1){
                downView.setVisibility(View.INVISIBLE);
            }else {
                downView.setVisibility(View.VISIBLE);
            }
            ImageLoader2.loadImageWithErrorIcon(item.photoPath,photoIv);
            helper.setVisible(R.id.v_right,item.customerCount!=0)
                    .setText(R.id.tv_user_name,item.userName)
                    .setText(R.id.tv_real_name, MiscUtils.maskPhone(item.userRealName))
            ;
            RecyclerView recyclerView=helper.getView(R.id.recyclerView);
            // A nested adapter is attached only for non-empty children; otherwise any adapter
            // left from a previous item is cleared.
            if(null!=mContext&&item.children!=null&&item.children.size()!=0){
                // A new layout manager and adapter are created on every bind, so a rebound row
                // never reuses the nested list of another item's children.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                RelationGraph2Adapter graph2Adapter=new RelationGraph2Adapter(item.children);
                recyclerView.setAdapter(graph2Adapter);
            }else {
                recyclerView.setAdapter(null);
            }
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, CustomerChildItem item) {
        bindRelationGraph1(helper,item);
    }
}
