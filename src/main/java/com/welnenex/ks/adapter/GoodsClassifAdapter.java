/*
 * Category strip in which each GoodsClassif row is one fifth of the screen wide, shows its name,
 * and is drawn in the theme color when isSelect is set. A tap clears isSelect on every category,
 * marks the tapped one and redraws all rows. It then posts a BusObj with code 1001 and the
 * classifyId on the app's EventBus, so listeners can react to the new category. setData must run
 * before getSelectedClassifyId, which walks the list.
 */
package com.welnenex.ks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnenex.ks.R;
import com.welnenex.ks.adapter.holder.ClassifHolder;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.GoodsClassif;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.util.CommonUtils;

import java.util.Iterator;
import java.util.List;

public class GoodsClassifAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<GoodsClassif> classifList;

    private Context context;

    public GoodsClassifAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the id of the first category marked selected, or null when none is.
     */
    public String getSelectedClassifyId(){
        GoodsClassif classif;
        for(int i = 0; i < classifList.size();i++){
            classif = classifList.get(i);
            if(classif.isSelect){
                return classif.classifyId;
            }
        }
        return null;
    }

    public void setData(List<GoodsClassif> classifList) {
        this.classifList = classifList;
        // A full refresh, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return classifList == null ? 0 : classifList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsClassif classif = classifList.get(position);
        holder.itemView.setTag(holder);

        // Integer division of the screen width: a 1080 px screen gives 216 px per item, so five
        // fit across.
        int itemWidth = CommonUtils.getScreenWidth(context)/5;
        ((ClassifHolder)holder).tvClassif.setWidth(itemWidth);
        ((ClassifHolder)holder).tvClassif.setText(classif.classifyName);
        ((ClassifHolder)holder).tvClassif.setTextColor(CommonUtils.getColor2(R.color.black_3));
        if(classif.isSelect){
            ((ClassifHolder)holder).tvClassif.setTextColor(CommonUtils.getColor2(R.color.theme_color));
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if(tag != null && tag instanceof ClassifHolder){
            int clickPos = ((ClassifHolder)tag).getAdapterPosition();

            Iterator<GoodsClassif> iterator = classifList.iterator();
            while (iterator.hasNext()){
                // Clearing every flag first keeps at most one category selected after a tap.
                iterator.next().isSelect = false;
            }
            GoodsClassif classif = classifList.get(clickPos);
            classif.isSelect = true;
            notifyDataSetChanged();

            BusObj busObj = new BusObj();
            busObj.code = RefreshCode.CLASSIFY_REFRESH;
            busObj.obj = classif.classifyId;
            // Listeners tell a category change apart from other events by code 1001 and read the
            // id from obj.
            EventBus.getInstance().post(busObj);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载View并且都封装到holder中
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_classif,null);
        ClassifHolder holder = new ClassifHolder(view);
        // The listener is set once per holder here, and the holder tag set in onBindViewHolder
        // lets onClick find the tapped position.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

}
