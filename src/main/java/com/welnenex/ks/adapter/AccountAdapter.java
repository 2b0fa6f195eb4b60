/*
 * Binds each UserInfo to an item_account row. The avatar loads from headIconPath with an
 * error-icon fallback, the name gets a login-type suffix, and the checkbox mirrors isChecked.
 * convert hands every row to bindAccount, so a subclass can override either one.
 */
package com.welnenex.ks.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public AccountAdapter(List<UserInfo> data) {
        super(R.layout.item_account, data);
    }

    protected void bindAccount(BaseViewHolder helper, UserInfo item) {
        ImageView ivPhoto = helper.getView(R.id.iv_user_photo);
        ImageLoader2.loadImageWithErrorIcon(item.headIconPath, ivPhoto);

        String userName = item.userName;
        // The QQ test runs first, so an account with openIdType 2 that also has a QQOpenID is
        // labelled (QQ). Either the type code or a non-null open id alone is enough to add a
        // suffix.
        if (item.openIdType == 1 || item.QQOpenID != null) {
            userName += "(QQ)";
        } else if (item.openIdType == 2 || item.WXOpenID != null) {
            userName += "(微信)";
        }

        // The divider shows on every row except the one at layout position 0, so no line is drawn
        // above the first account.
        helper.setVisible(R.id.v_divider, helper.getLayoutPosition() != 0)
                .setText(R.id.tv_user_name, userName)
                .setChecked(R.id.cb_user, item.isChecked);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        bindAccount(helper, item);
    }

}
