/*
 * Binds the same home-screen row kinds as HomeAdapter, using the BaseMultiItemQuickAdapter
 * library. The constructor maps each view type to its layout, and bindItem fills a row according
 * to its holder's view type. Clicks are not handled here: child views are registered with the
 * library, so its item-child click listener receives them. A single header type 0 takes its text
 * from the item instead of using fixed strings.
 */
package com.welnenex.ks.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnenex.ks.R;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

public class HomeAdapter2 extends BaseMultiItemQuickAdapter {

	private int columnCount;

	public HomeAdapter2() {
		// Passing null starts the adapter with no rows.
		super(null);
		// Three article images per row; this is the divisor for the square image size.
		columnCount = 3;
		addItemType(0, R.layout.item_title_head);
		addItemType(AppConstant.ITEM_TYPE_ARTICLE, R.layout.item_articles);
		addItemType(AppConstant.ITEM_TYPE_ACTIVITIES, R.layout.item_activities);
		addItemType(AppConstant.ITEM_TYPE_PRODUCTLIST, R.layout.item_product_list);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// Every item is cast to CommonInfo, so the adapter accepts only that type.
		CommonInfo commonInfo = (CommonInfo) item;
		bindItem(helper,commonInfo);

	}
	protected void bindItem(BaseViewHolder helper, CommonInfo item) {
		switch (helper.getItemViewType()) {
			case 0:
				// The header text comes from titleText on the item, so one header type serves
				// every section.
				helper.setText(R.id.product_title,item.titleText);
				helper.getView(R.id.line).setVisibility(View.VISIBLE);
				helper.addOnClickListener(R.id.tv_showAll);
			break;
			case AppConstant.ITEM_TYPE_ARTICLE:
				// Same sizing as HomeAdapter: on a 1080 px screen where 60 dp is 180 px, each of
				// the three images is 300 px square.
				int parentWidth = CommonUtils.getScreenWidth(mContext) - CommonUtils.dpToPx(60);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parentWidth / columnCount, parentWidth / columnCount);
				ImageView iv1 = helper.getView(R.id.iv1);
				ImageView iv2 = helper.getView(R.id.iv2);
				ImageView iv3 = helper.getView(R.id.iv3);
				iv1.setLayoutParams(layoutParams);
				iv2.setLayoutParams(layoutParams);
				iv3.setLayoutParams(layoutParams);
				// Needs at least three sub-items; only the first three are displayed.
				List<CommonInfo> info = item.itemInfos;
				ImageLoader2.loadImage(info.get(0).thumbnailLink, iv1);
				ImageLoader2.loadImage(info.get(1).thumbnailLink, iv2);
				ImageLoader2.loadImage(info.get(2).thumbnailLink, iv3);
				helper.setText(R.id.tv1,info.get(0).title).setText(R.id.tv2,info.get(1).title).setText(R.id.tv3,info.get(2).title);
				helper.addOnClickListener(R.id.item_btn1).addOnClickListener(R.id.item_btn2).addOnClickListener(R.id.item_btn3);
			break;
			case AppConstant.ITEM_TYPE_ACTIVITIES:
				ImageView iv = helper.getView(R.id.product_icon);
				// The divider is shown only for items with isSpace set.
				helper.getView(R.id.activity_line).setVisibility(item.isSpace ? View.VISIBLE : View.GONE);
				ImageLoader2.loadImageWithTransform(item.thumbnailLink,
						iv,
						CommonUtils.dpToPx(4), jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP);
				helper.setText(R.id.product_title,item.title)
						.setText(R.id.tv_product_describe,item.txtDescription);
			break;
			case AppConstant.ITEM_TYPE_PRODUCTLIST:
				helper.setText(R.id.product_title,item.title)
						.setText(R.id.product_describe,item.txtDescription)
						.setText(R.id.product_original_price, "\uffe5"+ CommonUtils.formatPrice(item.originalPrice))
						.setText(R.id.product_present_price,CommonUtils.formatPrice(item.presentPrice));
				ImageLoader2.loadImageWithTransform(item.thumbnailLink,
						((ImageView) helper.getView(R.id.product_icon)),
						CommonUtils.dpToPx(4), jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL);
				helper.getView(R.id.line).setVisibility(View.VISIBLE);
				((TextView)helper.getView(R.id.product_original_price)).getPaint().
						setFlags(((TextView)helper.getView(R.id.product_original_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				// In a product row, only the view with id btn is registered for clicks.
				helper.addOnClickListener(R.id.btn);
			break;
		}
	}

}
