/*
 * Renders the top level of a three-level relationship tree as rows that each host a nested
 * RecyclerView. Every bind sets connector lines from the row's position, loads the photo, and
 * shows the name and the masked real name. It then builds a fresh RelationGraph1Adapter over the
 * item's children, and that adapter nests RelationGraph2Adapter in turn. The whole tree is
 * therefore laid out as lists inside lists rather than expanded within one list.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter2.entity.CustomerGroupItem;
import com.welnenex.ks.util.ImageLoader2;
import com.welnenex.ks.util.MiscUtils;

import java.util.List;

public class RelationGraph0Adapter extends BaseQuickAdapter<CustomerGroupItem,BaseViewHolder> {

    public RelationGraph0Adapter(List<CustomerGroupItem> data) {
        super(R.layout.item_relation_graph0, data);
    }

    protected void bindRelationGraph0(BaseViewHolder helper,CustomerGroupItem item){
        if(null!=mData&&mData.size()!=0){
            View upView=helper.getView(R.id.v_up);
            View downView=helper.getView(R.id.v_down);
            ImageView photoIv=helper.getView(R.id.iv_user_photo);
        // Connector lines join neighbouring rows. With three items, position 0 hides the upper
        // line, position 2 hides the lower one, and position 1 shows both. A single item hides
        // both lines.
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
        // The right-hand marker appears only when customerCount is non-zero.
        helper.setVisible(R.id.v_right,item.customerCount!=0)
                .setText(R.id.tv_user_name,item.userName)
                .setText(R.id.tv_real_name, MiscUtils.maskPhone(item.userRealName))
        ;
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
         // The nested list is rebuilt only when there are children. A recycled row with no
         // children has its nested adapter cleared.
         if(null!=mContext&&item.children!=null&&item.children.size()!=0){
         recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
         RelationGraph1Adapter graph1Adapter=new RelationGraph1Adapter(item.children);
         recyclerView.setAdapter(graph1Adapter);
         }else{
         recyclerView.setAdapter(null);
         }

        }
    }
    @Override
    protected void convert(BaseViewHolder helper, CustomerGroupItem item) {
        bindRelationGraph0(helper,item);
    }
}
