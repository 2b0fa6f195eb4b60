/*
 * Renders navigation entries whose data items are integer codes. Each code from 0 to 9 picks a
 * fixed label and icon for the item_navigation layout, and convert hands every row to bindItem.
 */
package com.welnenex.ks.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;

import java.util.List;

public class NavigationAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public NavigationAdapter(List<Integer> datas) {
        super(R.layout.item_navigation, datas);
    }

    /**
     * A code outside 0 to 9 sets no image and an empty name, so a recycled row keeps its old icon
     * but loses its text. Each comparison unboxes the Integer, so a null item throws.
     */
    protected void bindItem(BaseViewHolder holder, Integer type) {
        String name = "";

        if(type == 0){
            name = "团购";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.tuangou);
        }else if(type == 1){
            name = "文章";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.wenzhang);
        }else if(type == 2){
            name = "活动";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.huodong);
        }else if(type == 3){
            name = "影片";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.yingpian);
        }else if(type == 4){
            name = "游戏";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.youxi);
        }else if(type == 5){
            name = "淘宝";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.taobao);
        }else if(type == 6){
            name = "京东";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.jingdong);
        }else if(type == 7){
            name = "小说";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.xiaoshuo);
        }else if(type == 8){
            name = "充值";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.chognzhi);
        }else if(type == 9){
            name = "外卖";
            holder.setImageResource(R.id.iv_navigation_icon,R.mipmap.waimai);
        }

        // The text is set after the chain, so every code, matched or not, overwrites the label.
        holder.setText(R.id.tv_navigation_name,name);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindItem(helper, item);
    }
}
