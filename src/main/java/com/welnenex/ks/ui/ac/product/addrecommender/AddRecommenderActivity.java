/*
 * Screen that asks for a recommender's user name before ordering: it reads the item list and isSc
 * flag from its start intent, closes itself when the list is empty, and either submits the name
 * through the presenter or skips straight to the order screen. Both paths end in goToOrder, the
 * submit path by way of the presenter calling onShow after a successful save.
 */
package com.welnenex.ks.ui.ac.product.addrecommender;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.welnenex.ks.R;
import com.welnenex.ks.click.SingleClickListener;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.ac.product.order.ProductOrderActivity2;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ObjectUtils;
import com.welnenex.ks.util.ValidateUtils;

import java.util.ArrayList;

public class AddRecommenderActivity extends BaseTitleActivity implements AddRecommenderContract.AddRecommenderView {

    private AddRecommenderPresenter presenter;

    @BindView(R.id.et_reccommender)
    EditText etReccommender;
    @BindView(R.id.btn_submit_reccommender)
    Button btnSubmitReccommender;

    /**
     * Stores the items under productList and the flag under isSc, the keys initViews2 reads back.
     */
    public static void start(Context context, ArrayList<CommonInfo> products, int isSc) {
        Intent starter = new Intent(context, AddRecommenderActivity.class);
        starter.putParcelableArrayListExtra("productList", products);

        starter.putExtra("isSc", isSc);

        context.startActivity(starter);
    }


    private ArrayList<CommonInfo> productList;

    private int isSc;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_addrecommender;
    }

    @Override
    public void initViews2() {

        titleText.setText("添加推荐人");
        productList = getIntent().getParcelableArrayListExtra("productList");
        // A missing flag defaults to 0.
        isSc = getIntent().getIntExtra("isSc", 0);

        // With no items there is nothing to order, so the screen closes before its buttons are
        // wired.
        if (ObjectUtils.isEmpty2(productList)) {

            finish();
            return;
        }

        btnSubmitReccommender.setOnClickListener(clickListener);
        btnSkip.setOnClickListener(clickListener);

    }


    @Override
    public void initData() {
        this.presenter = new AddRecommenderPresenter(this, this);
    }

    /**
     * The presenter calls this after a successful save, so saving leads straight to the order
     * screen.
     */
    @Override
    public void onShow() {

        goToOrder();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onRelease() {

    }

    @BindView(R.id.btn_skip)
    Button btnSkip;

    /**
     * 点击
     */
    SingleClickListener clickListener = new SingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {

                case R.id.btn_submit_reccommender:


                    String reccommender = etReccommender.getText().toString();


                    // An empty or invalid name stops here with a toast, and nothing is sent.
                    if (TextUtils.isEmpty(reccommender) || !ValidateUtils.isValidNickname(reccommender)) {

                        CommonUtils.showToast("请填写正确的推荐人用户名");
                        return;
                    }
                    presenter.saveRecommender(reccommender);

                    break;


                case R.id.btn_skip:

                    goToOrder();

                    break;


                default:
                    break;
            }
        }
    };


    /**
     * Passes on the received list and flag unchanged.
     */
    public void goToOrder() {
        ProductOrderActivity2.start(this, productList, isSc);
    }


}
