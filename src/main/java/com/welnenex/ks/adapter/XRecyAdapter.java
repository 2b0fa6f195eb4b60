/*
 * Shows a fixed menu of account entries in mine_account_item rows, where each label is chosen by
 * position alone and never from items. items only sets the count, which is 5 while items is null.
 * Each row's holder is stored as its itemView tag. The adapter itself handles taps by turning the
 * holder's layout position minus one into an action; only the value 3 does something, starting
 * LoginRegisterActivity.
 */
package com.welnenex.ks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;
import com.welnenex.ks.ui.fragment.personalcenter.login_register.LoginRegisterActivity;
import com.welnenex.ks.util.MiscUtils;

import java.util.List;

public class XRecyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<?> items;

    @Override
    public int getItemCount() {
        // With null items the list shows five rows, positions 0 to 4. The position 5 label can
        // appear only when items holds at least six entries.
        return items == null ? 5 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(holder);
        // Every row shares this one listener; the holder tag set just above is how onClick finds
        // out which row was tapped.
        holder.itemView.setOnClickListener(this);

        if (position == 0) {
            ((MyHolder) holder).name.setText("资金明细");
        } else if (position == 1) {
            ((MyHolder) holder).name.setText("积分明细");
        } else if (position == 2) {
            ((MyHolder) holder).name.setText("个人资料");
        } else if (position == 3) {
            ((MyHolder) holder).name.setText("登录");
        } else if (position == 4) {
            ((MyHolder) holder).name.setText("绑定卡");
        } else if (position == 5) {
            ((MyHolder) holder).name.setText("版本信息");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            Object tag = v.getTag();
            if (tag instanceof MyHolder) {
                // Layout position minus one picks the action: a tap at position 4 gives pos 3, the
                // only value that acts.
                int pos = ((MyHolder) tag).getLayoutPosition() - 1;
                if (pos == 0) {
                } else if (pos == 1) {
                } else if (pos == 2) {
                } else if (pos == 3) {
                    MiscUtils.startActivity(v.getContext(), LoginRegisterActivity.class);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载View并且都封装到holder中
        View view = View.inflate(parent.getContext(), R.layout.mine_account_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;

        public MyHolder(View view) {
            super(view);
            // ButterKnife.bind fills icon and name through the generated MyHolder binding, using
            // the ids named in the annotations.
            ButterKnife.bind(this, view);
        }
    }

}
