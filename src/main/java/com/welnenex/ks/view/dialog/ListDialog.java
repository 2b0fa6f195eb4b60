/*
 * Shows a centered, dimmed dialog that lists strings in a vertical RecyclerView, with each row
 * built by the inner BaseQuickAdapter subclass. The constructor copies the given array into a
 * list. onCreate inflates the layout, attaches the adapter with the caller's item click listener,
 * and makes the dialog cancelable by back press or outside touch. Item clicks go straight to that
 * listener, which receives the adapter and position and decides whether to dismiss.
 */
package com.welnenex.ks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends Dialog {
    private Context context;

    private RecyclerView recyclerView;
    private ListDialogAdapter adapter;

    private List<String> items;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public ListDialog(Context context, String[] items, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        super(context, R.style.Custom_Progress);
        this.context = context;
        // items must not be null. The copy gives the adapter its own list, independent of the
        // caller's array.
        List<String> itemStrs=new ArrayList<>();
        for(String item:items){
            itemStrs.add(item);
        }
        this.items = itemStrs;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_list);

        // Must follow setContentView, because the RecyclerView is looked up in that layout.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter=new ListDialogAdapter(items);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Inflates R.layout.dialog_item for each row.
     */
    public class ListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ListDialogAdapter(List<String> data) {
            super(R.layout.dialog_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        /**
         * Makes the divider invisible on the first row only, so dividers sit between rows. For
         * example, three items show dividers above rows 1 and 2.
         */
        protected void bindItem(BaseViewHolder helper, String item) {
            helper
                    .setVisible(R.id.v_divider, helper.getLayoutPosition() != 0)
                    .setText(R.id.tv_item, item);

        }
    }

}
