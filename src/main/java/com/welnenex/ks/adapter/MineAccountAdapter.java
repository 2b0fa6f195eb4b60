/*
 * Shows the account screen's list: two fixed entries, built as CardInfo(1) and CardInfo(2),
 * followed by the user's cards, and routes row taps to the card, withdrawal or add-account
 * screens. setCards must run before any rows appear, since getItemCount reports zero while the
 * list is null. onBindViewHolder picks the icon, label and divider lines from each entry's
 * itemType and tags the row with its holder, so the one adapter-wide onClick can find the entry. A
 * withdrawal checks the stored account flags, fetches the card list from the server, saves the
 * returned token and balance, then opens the withdrawal screen with the reply.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests2;
import com.welnenex.ks.api.HttpCallback;
import com.welnenex.ks.bean.CardInfo;
import com.welnenex.ks.bean.HttpResult;
import com.welnenex.ks.bean.MineAccountInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.helper.UserManager;
import com.welnenex.ks.ui.ac.personalcenter.AddCardActivity;
import com.welnenex.ks.ui.ac.personalcenter.AddIdCardActivity;
import com.welnenex.ks.ui.ac.personalcenter.BankCardDeleteActivity;
import com.welnenex.ks.ui.ac.personalcenter.SettingPwActivity2;
import com.welnenex.ks.ui.ac.personalcenter.WithdrawalsActvity;
import com.welnenex.ks.util.LogUtils;
import com.welnenex.ks.util.PreferenceUtils;
import com.welnenex.ks.util.PriceFormatter;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户
 */
public class MineAccountAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Activity activity;
    private List<CardInfo> cards;
    /**
     * The cap counts the two fixed entries as well as the user's cards.
     */
    private final int maxCardCount = 12;

    public MineAccountAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stops with a toast when the stored customerstaus is 1 or 2, each case with its own message.
     * Otherwise it queries the bank cards and, when the reply's status is 1, opens the withdrawal
     * screen with request code 200.
     */
    private void requestWithdraw() {
        if(PreferenceUtils.getInt2("customerstaus")==1){
            PriceFormatter.showToast("您的账号已被冻结");
            return;
        }
        if(PreferenceUtils.getInt2("customerstaus")==2){
            PriceFormatter.showToast("您的账号已被注销");
            return;
        }
        ApiRequests2.queryBankCards(activity, true, new HttpCallback<String>() {
            @Override
            public void onSucceed(int what, Response<String> res_) {
                LogUtils.logInfo("返回:==>" + res_.get());
                String json = res_.get();
                // Stays null when the body does not parse into this shape, and the reply is then
                // dropped after the stack trace is printed.
                HttpResult<MineAccountInfo<CardInfo>> result = null;

                try {
                    TypeToken<HttpResult<MineAccountInfo<CardInfo>>> type = new TypeToken<HttpResult<MineAccountInfo<CardInfo>>>() {};
                    result = new Gson().fromJson(json, type.getType());
                } catch (JsonSyntaxException e) {

                    ThrowableExtension.printStackTrace(e);
                }

                if (result != null) {
                    // A token in the reply is saved whether the status means success or error,
                    // before the status is checked.
                    if (result.token != null) {
                        PreferenceUtils.putValue("token", (Object) result.token);
                    }
                    if (result.status == 1) {
                        MineAccountInfo<CardInfo> data = result.result;
                        // The balance is stored as text. Other screens read it back from
                        // preferences under the balance key.
                        PreferenceUtils.putValue("balance", (Object) (data.balance+""));

                        Intent intent = new Intent(activity, WithdrawalsActvity.class);
                        intent.putExtra("data", data);
                        activity.startActivityForResult(intent, 200);

                    } else {
                        // For any other status the shared error handler decides. If it reports a
                        // successful login, the whole request is retried, including the account
                        // status checks; a failed login does nothing.
                        UserManager.handleErrorCode(activity, result.error_code, new UserManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                requestWithdraw();
                            }

                            @Override
                            public void onLoginFailure() {
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });

    }


    /**
     * Builds a new list: the two fixed entries first, then each non-null card from the argument in
     * its order. A null argument leaves only the fixed entries. The caller's list is not kept, so
     * later changes to it reach the adapter only through another setCards call.
     */
    public void setCards(List<CardInfo> cards) {
        this.cards = new ArrayList<CardInfo>();
        this.cards.add(new CardInfo(1));
        this.cards.add(new CardInfo(2));
        if (cards != null) {

            for (CardInfo card : cards) {
                if (card != null ) {
                    this.cards.add(card);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The tag lets the shared click listener, which is the adapter itself, recover the row's
        // holder and from that its position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);

        CardInfo card = cards.get(position);

        ((MyHolder) holder).tvCardId.setVisibility(View.GONE);

        // tvCardId is hidden first and shown again only in the ZHIFUBAO branch, so a recycled row
        // never keeps a previous card number.
        if (card != null) {
            if (card.itemType == 0) {
                ((MyHolder) holder).icon.setImageResource(R.mipmap.withdrawals);
                ((MyHolder) holder).tv.setText(R.string.withdrawals);
                ((MyHolder) holder).line1.setVisibility(View.GONE);
                ((MyHolder) holder).line2.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

                // For this card type the generic withdrawal icon and label set just above are
                // replaced, and the account id is shown.
                if (card.bankCardType == AppConstant.ZHIFUBAO) { //支付宝
                    ((MyHolder) holder).icon.setImageResource(R.mipmap.zhifubao);
                    ((MyHolder) holder).tv.setText(R.string.zhifubao);
                    ((MyHolder) holder).tvCardId.setVisibility(View.VISIBLE);
                    ((MyHolder) holder).tvCardId.setText(card.bankCardID);
                }

            } else if (card.itemType == 1) {
                ((MyHolder) holder).icon.setImageResource(R.mipmap.withdrawals);
                ((MyHolder) holder).tv.setText(R.string.withdrawals);
                ((MyHolder) holder).line1.setVisibility(View.VISIBLE);
                ((MyHolder) holder).line2.setVisibility(View.GONE);

            } else if (card.itemType == 2) { //添加账户
                ((MyHolder) holder).icon.setImageResource(R.mipmap.add_card);
                ((MyHolder) holder).tv.setText(R.string.add_account);
                ((MyHolder) holder).line1.setVisibility(View.GONE);
                // The add row hides both divider lines when it is the last row and shows only
                // line2 when more rows follow it.
                if (position == getItemCount() - 1) {
                    ((MyHolder) holder).line1.setVisibility(View.GONE);
                    ((MyHolder) holder).line2.setVisibility(View.GONE);
                } else {
                    ((MyHolder) holder).line1.setVisibility(View.GONE);
                    ((MyHolder) holder).line2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a MyHolder tag are ignored.
        if (v.getTag() != null) {
            Object tag = v.getTag();
            if (tag instanceof MyHolder) {
                int position = ((MyHolder) tag).getLayoutPosition() - 2;

                CardInfo info = cards.get(position);
                if (info.itemType == 0) { //支付宝or银行卡
                    Intent intent = new Intent(activity, BankCardDeleteActivity.class);
                    intent.putExtra("card",cards.get(position));
                    activity.startActivityForResult(intent, 100);
                } else if (info.itemType == 1) { //提现
                    int isVerifyIdCard = PreferenceUtils.getInt2("isVerifyIDCard");
                    int isSafePw = PreferenceUtils.getInt2("isSafePw");
                    // A size above 2 means at least one card beyond the two fixed entries; with
                    // none, the user is asked to add a withdrawal account first. The request goes
                    // ahead when either the ID-verified flag or the safe-password flag is nonzero.
                    if(cards.size()>2){
                        if(isVerifyIdCard == 0 && isSafePw == 0){
                            PriceFormatter.showToast("未知错误");
                        }else {
                            requestWithdraw();
                        }

                    }else {
                        PriceFormatter.showToast("请先添加提现账号");
                    }
                } else if (info.itemType == 2) { //添加卡
                    int isVerifyIdCard = PreferenceUtils.getInt2("isVerifyIDCard");
                    int isSafePw = PreferenceUtils.getInt2("isSafePw");

                    // Adding an account follows a fixed order: ID verification while that flag is
                    // 0, then the safe password while that flag is 0, and only after both checks
                    // the size cap and the add screen. Its request code 100 is the same one card
                    // deletion uses.
                    if(isVerifyIdCard == 0){  //跳转到 身份验证
                        Intent intent = new Intent(activity, AddIdCardActivity.class);
                        intent.putExtra("jump",1);
                        activity.startActivity(intent);

                    }else if(isSafePw == 0){
                        Intent intent = new Intent(activity, SettingPwActivity2.class);
                        intent.putExtra("itemType",AppConstant.MODIFY_SAFEPW);
                        activity.startActivity(intent);

                    }else {

                        // With the cap of 12, a list holding the 2 fixed entries plus 10 cards
                        // blocks any further adds, and the toast reports 12 - 2 = 10 accounts.
                        if(cards.size()>=maxCardCount){
                            PriceFormatter.showToast("最多只能添加"+(maxCardCount-2)+"个账户");
                        }else {
                            Intent intent = new Intent(activity, AddCardActivity.class);
                            activity.startActivityForResult(intent, 100);
                        }

                    }

                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout_ attributes on the layout's root
        // are not applied. Every viewType uses this same layout.
        View view = View.inflate(parent.getContext(), R.layout.mine_account_item, null);
        return new MyHolder(view);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through
     * MineAccountAdapter$MyHolder_ViewBinding, so they are usable only after construction.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.jump)
        ImageView jump;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.line3)
        View line3;
        @BindView(R.id.tv_card_id)
        TextView tvCardId;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
