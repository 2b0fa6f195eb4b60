/*
 * Shows a list of image paths or URLs full screen in a pager, starting at a given index, with a
 * "current/total" title. newIntent packs the list and index under keys that handleArguments reads
 * back. initViews builds one ImageView per entry, loads each with Glide through
 * ResizeTransformation, and hands the array to ViewListPagerAdapter. Tapping any image closes the
 * screen.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.welnenex.ks.R;
import com.welnenex.ks.ui.activity.base.BaseAppCompatActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.adapter.ViewListPagerAdapter;
import com.welnenex.ks.ui.fragment.personalcenter.group.qrcode.ResizeTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览图片
 */

public class ViewImageActivity extends BaseAppCompatActivity {

    /**
     * Holds one view per image, all created and loaded at once in initViews.
     */
    private ImageView[] imageViews;
    private List<String> imageUrls;
    private int position;

    public static Intent newIntent(Context context, ArrayList<String> imgs, int position) {
        Intent intent = new Intent(context, ViewImageActivity.class);
        intent.putExtra("imgUrls", imgs);
        intent.putExtra("position", position);
        return intent;
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpage)
    ViewPager viewpage;

    @Override
    public void handleArguments(Bundle bundle) {
        imageUrls = bundle.getStringArrayList("imgUrls");
        // getInt gives 0 when the index extra is absent, so the first image is shown.
        position = bundle.getInt("position");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpage;
    }

    @Override
    public void initViews() {
        // A black status bar with light icons, a white back arrow and a white title keep the
        // toolbar readable over the transparent background.
        immersionBar.statusBarColor(R.color.black).statusBarDarkFont(false).init();
        back.setImageResource(R.mipmap.back_white);
        title.setTextColor(Color.WHITE);
        title.setText(R.string.app_name);
        line.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // With a null or empty list, the pager gets no adapter and only the toolbar shows.
        if (imageUrls != null) {
            final int count = imageUrls.size();
            if (count > 0) {
                imageViews = new ImageView[count];
                for (int i = 0; i < count; i++) {
                    imageViews[i] = new ImageView(this);
                    imageViews[i].setAdjustViewBounds(true);
                    imageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(this).load(imageUrls.get(i))
                            .bitmapTransform(new Transformation[]{new ResizeTransformation(this)})
                            .placeholder(R.mipmap.zw_bg)
                            .dontAnimate()
                            .into(imageViews[i]);
                }
                ViewListPagerAdapter adapter = new ViewListPagerAdapter(imageViews);
                viewpage.setAdapter(adapter);
                // Keeps up to four pages on each side of the current one attached.
                viewpage.setOffscreenPageLimit(4);
                // An out-of-range index falls back to the first page; for example, index 2 of
                // three images shows "3/3", while index 5 shows "1/3".
                if (position > -1 && position < count) {
                    viewpage.setCurrentItem(position);
                    title.setText((position + 1) + "/" + count);
                } else {
                    viewpage.setCurrentItem(0);
                    title.setText("1/" + count);
                }
                viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Pages are zero-based and the title is one-based, so page 0 reads
                        // "1/count".
                        title.setText((position + 1) + "/" + count);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // One shared listener is enough, since every image does the same thing when
                // tapped.
                View.OnClickListener closeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };
                for (ImageView imageView : imageViews) {
                    imageView.setOnClickListener(closeListener);
                }

            }
        }


    }
}
