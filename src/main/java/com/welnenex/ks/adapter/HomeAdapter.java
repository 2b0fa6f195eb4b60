/*
 * Feeds a RecyclerView home screen from a list of CommonInfo rows, each carrying its own view
 * type: three header kinds (-1, -2, -3) share one layout, and the article, activity and
 * product-list types each have their own. onCreateViewHolder inflates the layout and attaches this
 * adapter as the click listener. onBindViewHolder fills the views and stores, under R.id.tag_key,
 * either the header's type or the CommonInfo behind the tappable view. onClick reads that tag back
 * to choose where to go, so a view does nothing on tap until it has been bound.
 */
package com.welnenex.ks.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnenex.ks.R;
import com.welnenex.ks.adapter.holder.ActivitiesHolder;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.AppConstant;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.CommonWebActivity;
import com.welnenex.ks.ui.ac.personalcenter.CommonListActivity;
import com.welnenex.ks.ui.ac.product.ProductDetailsActivity;
import com.welnenex.ks.util.CommonUtils;
import com.welnenex.ks.util.ImageLoader2;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	/**
	 * Rows to show; getItemCount treats null as zero rows.
	 */
	private List<CommonInfo> items;
	/**
	 * Context used for inflating, for the screen width and for starting other screens from clicks.
	 */
	private Activity activity;
	/**
	 * Number of square article images across a row; the usable width is divided by it.
	 */
	private int columnCount;

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The row's own itemType becomes the RecyclerView view type, so it must be one of the
		// values handled in onCreateViewHolder.
		return items.get(position).itemType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(activity);
		switch (viewType) {
			// All three header types use the same layout; they differ only in what
			// onBindViewHolder writes into it.
			case -1:
			case -2:
			case -3: {
				ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.item_title_head, parent, false);
				holder = new TitleHolder(root);
				((TitleHolder) holder).tvShowAll.setOnClickListener(this);
			}
			break;
			// An article row holds three tappable sub-items, so the listener goes on each button
			// rather than on the whole row.
			case AppConstant.ITEM_TYPE_ARTICLE:
				ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.item_articles, parent, false);
				holder = new ArticlesHolder(root);
				((ArticlesHolder) holder).itemBtn1.setOnClickListener(this);
				((ArticlesHolder) holder).itemBtn2.setOnClickListener(this);
				((ArticlesHolder) holder).itemBtn3.setOnClickListener(this);
				break;
			case AppConstant.ITEM_TYPE_ACTIVITIES:
				ViewGroup root2 = (ViewGroup) mInflater.inflate(R.layout.item_activities, parent, false);
				holder = new ActivitiesHolder(root2);
				// Activity and product rows are tapped as a whole, so the row view itself gets the
				// listener and, later, the tag.
				holder.itemView.setOnClickListener(this);
				break;
			case AppConstant.ITEM_TYPE_PRODUCTLIST:
				ViewGroup root3 = (ViewGroup) mInflater.inflate(R.layout.item_product_list, parent, false);
				holder = new ProductlistHolder(root3);
				holder.itemView.setOnClickListener(this);
				break;
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			// title rows tag their "show all" button with their own view type
			case -1:
				// The instanceof check keeps a holder of another type from being cast; such a
				// holder is left untouched.
				if (holder instanceof TitleHolder) {
					TitleHolder h = (TitleHolder) holder;
					h.tvTitle.setText(R.string.txt1);
					h.tvShowAll.setTag(R.id.tag_key, -1);
					h.line.setVisibility(View.VISIBLE);
				}
				break;
			case -2:
				if (holder instanceof TitleHolder) {
					TitleHolder h = (TitleHolder) holder;
					h.tvTitle.setText(R.string.txt2);
					h.tvShowAll.setTag(R.id.tag_key, -2);
					h.line.setVisibility(View.VISIBLE);
				}
				break;
			case -3:
				if (holder instanceof TitleHolder) {
					TitleHolder h = (TitleHolder) holder;
					h.tvTitle.setText(R.string.txt3);
					h.tvShowAll.setTag(R.id.tag_key, -3);
					h.line.setVisibility(View.VISIBLE);
				}
				break;
			case AppConstant.ITEM_TYPE_ARTICLE:
				if (holder instanceof ArticlesHolder) {
					ArticlesHolder h = (ArticlesHolder) holder;
					// Images are square: the screen width minus 60 dp, split evenly by
					// columnCount. For example, on a 1080 px screen where 60 dp is 180 px, 900 px
					// remain, and with columnCount 3 each image is 300 by 300 px.
					int parentWidth = CommonUtils.getScreenWidth(activity) - CommonUtils.dpToPx(60);
					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(parentWidth / columnCount,
							parentWidth / columnCount);
					h.iv1.setLayoutParams(llp);
					h.iv2.setLayoutParams(llp);
					h.iv3.setLayoutParams(llp);
					// An article row needs at least three sub-items in itemInfos; only indexes 0
					// to 2 are shown, and fewer would throw IndexOutOfBoundsException.
					List<CommonInfo> info = items.get(position).itemInfos;
					ImageLoader2.loadImage(info.get(0).thumbnailLink, h.iv1);
					ImageLoader2.loadImage(info.get(1).thumbnailLink, h.iv2);
					ImageLoader2.loadImage(info.get(2).thumbnailLink, h.iv3);
					h.tv1.setText(info.get(0).title);
					h.tv2.setText(info.get(1).title);
					h.tv3.setText(info.get(2).title);

					// Each button carries its own sub-item, so onClick opens the article that was
					// tapped.
					h.itemBtn1.setTag(R.id.tag_key, info.get(0));
					h.itemBtn2.setTag(R.id.tag_key, info.get(1));
					h.itemBtn3.setTag(R.id.tag_key, info.get(2));
				}
				break;
			case AppConstant.ITEM_TYPE_ACTIVITIES:
				// This local named activity shadows the Activity field for the rest of this case;
				// here it is the row's CommonInfo.
				CommonInfo activity = items.get(position);
				((ActivitiesHolder) holder).activityLine.setVisibility(activity.isSpace ? View.VISIBLE : View.GONE);
				ImageLoader2.loadImageWithTransform(activity.thumbnailLink, ((ActivitiesHolder) holder).ivIcon,
						CommonUtils.dpToPx(4), jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP);
				((ActivitiesHolder) holder).tvTitle.setText(activity.title);
				((ActivitiesHolder) holder).tvSubTitle.setText(activity.txtDescription);
				((ActivitiesHolder) holder).itemView.setTag(R.id.tag_key, activity);
				break;
			case AppConstant.ITEM_TYPE_PRODUCTLIST:
				if (holder instanceof ProductlistHolder) {
					ProductlistHolder h = (ProductlistHolder) holder;
					CommonInfo info = items.get(position);
					ImageLoader2.loadImageWithTransform(info.thumbnailLink, h.ivIcon, CommonUtils.dpToPx(4), jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL);
					h.tvTitle.setText(info.title);
					h.line.setVisibility(View.VISIBLE);
					h.tvDescribe.setText(info.txtDescription);
					// Only the original price gets the fixed prefix character; the present price
					// is formatted without it.
					h.tvOriginalprice.setText("\uffe5"+CommonUtils.formatPrice(info.originalPrice));
					// Strike-through is added to the existing paint flags, and this is
					// reapplied on every bind because holders are recycled.
					h.tvOriginalprice.getPaint().
							setFlags(h.tvOriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					h.tvPresentprice.setText(CommonUtils.formatPrice(info.presentPrice));
					h.itemView.setTag(R.id.tag_key, info);
				}
				break;
		}
	}

	@Override
	public void onClick(View write) { //点击事件
		// The tag set during binding picks the action: an Integer comes from a header's show-all
		// button and a CommonInfo from an article button or a whole row; views without a tag do
		// nothing.
		Object write1 = write.getTag(R.id.tag_key);
		if (write1 == null) {
			return;
		}
		if (write1 instanceof Integer) {
			int type = (Integer) write1;
			// Headers -1 and -2 open the list screen with their type as pageType; -3 posts a
			// main-page refresh event with value 1 and opens nothing.
			if (type == -1) {
				Intent intent = new Intent(activity, CommonListActivity.class);
				intent.putExtra("pageType", -1);
				activity.startActivity(intent);
			} else if (type == -2) {
				Intent intent = new Intent(activity, CommonListActivity.class);
				intent.putExtra("pageType", -2);
				activity.startActivity(intent);
			} else if (type == -3) {
				EventBus.getInstance().post(new BusObj<>(RefreshCode.MAIN_PAGE_REFRESH, 1));
			}
		} else if (write1 instanceof CommonInfo) {
			CommonInfo item = (CommonInfo) write1;

			// Items without a web link open the native product details screen; those with one open
			// a web page titled with the item's title.
			if (TextUtils.isEmpty(item.webLink)) {
				ProductDetailsActivity.start(activity, item, false);
			} else {
				CommonWebActivity.start(activity, item.webLink, item.title);
			}
		}
	}

	/**
	 * Header row views, filled by HomeAdapter$TitleHolder_ViewBinding through ButterKnife.bind
	 * when the holder is built.
	 */
	class TitleHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.line)
		View line;
		@BindView(R.id.product_title)
		TextView tvTitle;
		@BindView(R.id.tv_showAll)
		TextView tvShowAll;

		public TitleHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Views for one article row: three buttons, each wrapping the image and title with the same
	 * number.
	 */
	class ArticlesHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_btn1)
		LinearLayout itemBtn1;
		@BindView(R.id.item_btn2)
		LinearLayout itemBtn2;
		@BindView(R.id.item_btn3)
		LinearLayout itemBtn3;

		@BindView(R.id.iv1)
		ImageView iv1;
		@BindView(R.id.iv2)
		ImageView iv2;
		@BindView(R.id.iv3)
		ImageView iv3;

		@BindView(R.id.tv1)
		TextView tv1;
		@BindView(R.id.tv2)
		TextView tv2;
		@BindView(R.id.tv3)
		TextView tv3;

		public ArticlesHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Views for one product row; the original-price view is struck through during binding.
	 */
	class ProductlistHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.line)
		View line;
		@BindView(R.id.product_icon)
		ImageView ivIcon;
		@BindView(R.id.product_title)
		TextView tvTitle;
		@BindView(R.id.product_describe)
		TextView tvDescribe;
		@BindView(R.id.product_present_price)
		TextView tvPresentprice;
		@BindView(R.id.product_original_price)
		TextView tvOriginalprice;

		public ProductlistHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
