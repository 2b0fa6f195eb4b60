/*
 * Lets the user score a group-purchase order and its merchant, write a comment and attach up to
 * nine photos, then submits them together. The order data arrives as a parcelable extra that
 * newIntent packs and handleArguments reads, and initViews2 builds the photo grid only when that
 * data is present. The grid's list starts with one empty-string entry that acts as the add button,
 * and photos are inserted before it, so the picker, preview and submit code all subtract one from
 * its size. Submitting disables the button, compresses any photos with Luban, and calls
 * submitRating once every photo has reported back. The server result opens RatingResultActivity
 * with ratingState 1 on success or 0 on failure.
 */
package com.welnenex.ks.ui.fragment.personalcenter.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.bean.BusObj;
import com.welnenex.ks.bean.MerchantInfo;
import com.welnenex.ks.click.EventBus;
import com.welnenex.ks.constant.RefreshCode;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupOrderInfo;
import com.welnenex.ks.ui.fragment.nearby2.groupdata.GroupPurchaseInfo;
import com.welnenex.ks.ui.fragment.personalcenter.group.adapter.ImageSelectAdapter;
import com.welnenex.ks.ui.fragment.personalcenter.group.model.MyGroupInfo;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.view.dialog.ConfirmDialogFragment;
import com.welnenex.ks.view.dialog.LoadingDialog;
import com.willy.ratingbar.BaseRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 撰写点评页
 */

public class RatingSheetActivity extends BaseTitleActivity {

    /**
     * Supplies the order, project and merchant ids sent on submit; when it is null the photo grid
     * and the loading dialog are never created.
     */
    private MyGroupInfo myGroupInfo;
    /**
     * Created while the activity is being built, so tasks posted to it run on the main thread and
     * can update the rating bars.
     */
    private Handler handler = new Handler();
    private ImageSelectAdapter imageAdapter;
    /**
     * Holds the thread most recently started by either rating listener; each drop below 1 replaces
     * it.
     */
    private Thread resetThread;
    /**
     * Counts compression callbacks, successes and errors alike, for the current submit;
     * compressImages resets it to zero.
     */
    private int uploadedCount = 0;
    private LoadingDialog loadingDialog;

    /**
     * The extra key must match the one read back in handleArguments.
     */
    public static Intent newIntent(Context context, MyGroupInfo myGroupInfo) {
        Intent intent = new Intent(context, RatingSheetActivity.class);
        intent.putExtra("myGroupInfo", myGroupInfo);
        return intent;
    }

    @BindView(R.id.rb_group)
    BaseRatingBar rbGroup;
    @BindView(R.id.rb_merchant)
    BaseRatingBar rbMerchant;
    @BindView(R.id.et_group)
    EditText etGroup;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void handleArguments(Bundle bundle) {
        // getParcelable gives null when the extra is absent, which initViews2 checks before
        // touching the order data.
        myGroupInfo = bundle.getParcelable("myGroupInfo");
    }

    @Override
    public int getLayoutId2() {
        //设置输入法不顶起内容部分
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_rating_sheet;
    }

    @Override
    public void initViews2() {
        if (myGroupInfo != null) {
            titleText.setText(myGroupInfo.getProject().getProjectName());
            // The adapter starts with no photos and a single empty-string entry for the add cell,
            // so with n photos the list size is n + 1.
            imageAdapter = new ImageSelectAdapter(null);
            imageAdapter.addData("");
            rvImages.setLayoutManager(new GridLayoutManager(this, 3));
            rvImages.setAdapter(imageAdapter);
            // Turns off the grid's own nested scrolling so it does not take over scroll gestures
            // from the surrounding layout.
            rvImages.setNestedScrollingEnabled(false);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // count includes the add cell, so position count - 1 is that cell; for
                    // example, two photos give count 3, position 2 opens the picker, and positions
                    // 0 and 1 open the viewer.
                    int count = imageAdapter.getData().size();
                    if (position == count - 1) {
                        //最后一个，添加按钮，跳转到选择照片
                        requestStoragePermission(count);
                    } else {
                        //浏览大图
                        if (count > 1) {
                            // Copies only the photo paths and leaves out the trailing add cell, so
                            // the tapped position indexes the same list in the viewer.
                            ArrayList<String> urls = new ArrayList<>();
                            for (int i = 0; i < count - 1; i++) {
                                urls.add(imageAdapter.getData().get(i));
                            }
                            startActivity(ViewImageActivity.newIntent(RatingSheetActivity.this, urls, position));
                        }

                    }
                }
            });
            imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_del_image:
                            // Removing a photo shifts the add cell down by one; the adapter's data
                            // is the only store of chosen paths, so nothing else needs updating.
                            imageAdapter.remove(position);
                            break;
                    }
                }
            });
            // Built once here and reused for every submit; it is dismissed in both request
            // callbacks and in onDestroy.
            loadingDialog = new LoadingDialog(this).configure(
                    "\u6b63\u5728\u4e0a\u4f20...", false, null);
        }

        rbGroup.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // A score below 1 is set back to 1 later on the main thread through handler, after
                // this callback has returned, so the lowest score sent is 1.
                if (rating < 1) {
                    resetThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    rbGroup.setRating(1);
                                }
                            });

                        }
                    });
                    resetThread.start();
                }
            }
        });

        rbMerchant.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Applies the same minimum of 1 to the merchant score.
                if (rating < 1) {
                    resetThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    rbMerchant.setRating(1);
                                }
                            });

                        }
                    });
                    resetThread.start();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard opened by the comment field before the activity
                // finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /*
    申请存储权限后打开图片选择器
     */
    private void requestStoragePermission(final int count) {
        // requestEach emits one Permission result per requested permission, and only one
        // permission is requested here.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permission) {
                        // There are three cases: if granted, the picker opens; if denied with
                        // "don't ask again", a dialog offers the app settings; a plain denial does
                        // nothing, and the user can tap the add cell again.
                        if (permission.granted) {
                            //申请了并获取权限
                            pickImages(count);
                        } else if (!permission.shouldShowRequestPermissionRationale) {//权限被拒绝且不再询问，提示用户
                            ConfirmDialogFragment.newInstance(R.string.permission_write_hint_title,
                                    R.string.permission_write_hint_msg, 0)
                                    .showWithListener(getFragmentManager(), ConfirmDialogFragment.class.getSimpleName(),
                                            new ConfirmDialogFragment.ConfirmListener() {
                                                @Override
                                                public void onPositive() {
                                                    ClickUtils.openAppSettings(RatingSheetActivity.this);
                                                }

                                                @Override
                                                public void onNegative() {
                                                }
                                            });
                        }
                    }
                });
    }

    /*
    选择图片
     */
    private void pickImages(int count) {
        //count 包含最后的添加按钮
        if (count > 9) {
            showToast("最多上传9张图片");
        } else if (count == 9) {
            //只剩一张可选
            com.oneway.multiimageselector.MultiImageSelector.create()
                    .showCamera(true)
                    .single()
                    .start(RatingSheetActivity.this, 100);
        } else {
            //还可选 10 - count 张
            com.oneway.multiimageselector.MultiImageSelector.create()
                    .showCamera(true)
                    .multi()
                    .count(10 - count)
                    .start(RatingSheetActivity.this, 100);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker started with code 100 is handled, so a cancelled pick
        // changes nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns the chosen paths under "select_result".
                List<String> selectPaths = data.getStringArrayListExtra("select_result");
                if (selectPaths != null && selectPaths.size() > 0) {
                    // count is raised after each insert, so paths keep their order just before the
                    // placeholder and the count < 10 test uses the current size.
                    int count = imageAdapter.getData().size();
                    for (String str : selectPaths) {
                        // Insertion stops at 10 entries, which is nine photos plus the add cell,
                        // and any extra paths are dropped.
                        if (count < 10) {
                            imageAdapter.addData(count - 1, str);
                            count++;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Posted reset tasks look up handler when they run; pending tasks are removed on destroy.
        handler.removeCallbacksAndMessages(null);
        resetThread = null;
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The button stays disabled while the request runs, so repeated taps do not submit
                // twice; it is re-enabled only on failure, and on success the activity finishes.
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_9));
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                List<String> files = new ArrayList<>();
                if (imageAdapter != null) {
                    // Works on a copy, so removing the add cell below leaves the adapter's list
                    // intact.
                    files.addAll(imageAdapter.getData());
                }
                // A size of 1 means only the add cell is present, and a null adapter gives an
                // empty list; both submit without files.
                if (files != null && files.size() > 1) {
                    //size>1,因为最后一位为添加按钮，图片
                    files.remove(files.size() - 1);
                    compressImages(files);
                } else {
                    //没有图片
                    submitRating(null);
                }
                break;
        }
    }

    private void compressImages(List<String> files) {
        uploadedCount = 0;
        // The number of callbacks to wait for is fixed here, one per input path.
        final int count = files.size();
        final List<File> paths = new ArrayList<>();
        top.zibin.luban.Luban.with(this)
                .load(files)
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadedCount++;
                        paths.add(file);
                        // Submission fires once, when the callback count reaches the input count;
                        // for example, three photos with one failure submit the two compressed
                        // files after the third callback.
                        if (uploadedCount >= count) {
                            //压缩完毕
                            submitRating(paths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed file is counted but not added, so the submission goes ahead
                        // without it.
                        uploadedCount++;
                        if (uploadedCount >= count) {
                            //压缩完毕
                            submitRating(paths);
                        }
                    }
                })
                .launch();
    }

    /*
     提交点评数据
      */
    private void submitRating(final List<File> files) {
        // The comment text is trimmed and may be empty; it is sent as is.
        String content = etGroup.getText().toString().trim();

        // Nothing is sent when the order data is absent.
        if (myGroupInfo!=null){
        GroupOrderInfo groupOrderInfo = myGroupInfo.getOrder();
        GroupPurchaseInfo groupPurchaseInfo = myGroupInfo.getProject();
        MerchantInfo merchantInfo = myGroupInfo.getMerchant();
        // Sends the order guid, project guid, merchant id, order code, project name, a fixed 0,
        // both scores, the comment and the compressed files (null when there are no photos).
        ApiRequests.submitRating(this, groupOrderInfo.getPurchaseOrderGuid(), groupPurchaseInfo.getGroupPurchaseProjectGuid(),
                merchantInfo.id, groupOrderInfo.getOrderCode(), groupPurchaseInfo.getProjectName(), 0,
                rbGroup.getRating(), rbMerchant.getRating(), content, files, new ObjectCallback<String>() {
                    @Override
                    public void onFailed(int errorId) {
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        // Restores the button's enabled state and theme colour, and this screen
                        // stays open under the result page, so the user can submit again.
                        btnSubmit.setEnabled(true);
                        btnSubmit.setBackgroundColor(ContextCompat.getColor(RatingSheetActivity.this, R.color.theme_color));
                        Intent intent = new Intent(RatingSheetActivity.this, RatingResultActivity.class);
                        intent.putExtra("ratingState", 0);
                        startActivity(intent);
                    }

                    @Override
                    public void onSucceed(int code, String message) {
                        if (loadingDialog!=null&&loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        // The compressed copies are deleted on a background thread once the server
                        // has accepted them.
                        if (files != null && files.size() > 0) {
                            //删除压缩生成的图片文件
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (File f : files) {
                                        if (f.isFile() && f.exists()) {
                                            f.delete();
                                        }
                                    }
                                }
                            }).start();


                        }
                        Intent intent = new Intent(RatingSheetActivity.this, RatingResultActivity.class);
                        intent.putExtra("ratingState", 1);
                        startActivity(intent);
                        finish();

                        // Posts REFRESH_GROUP_LIST on the app's event bus so that group list
                        // screens can reload.
                        BusObj<Object> obj = new BusObj<>(RefreshCode.REFRESH_GROUP_LIST);
                        EventBus.getInstance().post(obj);

                    }
                });
    }
}
}
