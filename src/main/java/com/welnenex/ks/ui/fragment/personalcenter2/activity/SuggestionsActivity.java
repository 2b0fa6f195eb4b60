/*
 * Feedback screen where the user writes up to 200 characters of text and attaches up to three
 * images, then submits both in one request. The image grid's adapter list always ends with an
 * empty-string entry that acts as the add tile, so its size is the image count plus one; picking,
 * previewing and submitting all rely on that. Picked images are compressed with Luban and sent
 * with the text via ApiRequests.submitSuggestion, and the compressed files are then deleted on a
 * background thread. The submit button stays disabled until a failure, or a success dialog closed
 * without its positive button, turns it back on.
 */
package com.welnenex.ks.ui.fragment.personalcenter2.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welnenex.ks.R;
import com.welnenex.ks.api.ApiRequests;
import com.welnenex.ks.api.ObjectCallback;
import com.welnenex.ks.ui.activity.base.BaseTitleActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.activity.ViewImageActivity;
import com.welnenex.ks.ui.fragment.personalcenter.group.adapter.ImageSelectAdapter;
import com.welnenex.ks.util.ClickUtils;
import com.welnenex.ks.view.dialog.CommonDialog;
import com.welnenex.ks.view.dialog.ConfirmDialogFragment;
import com.welnenex.ks.view.dialog.LoadingDialog;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */
public class SuggestionsActivity extends BaseTitleActivity {
    @BindView(R.id.ll_container1)
    LinearLayout llContainer1;
    @BindView(R.id.ll_container2)
    LinearLayout llContainer2;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.et_group)
    EditText etGroup;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds image paths followed by the trailing empty-string add tile, which is added in
     * initViews2 before any image.
     */
    private ImageSelectAdapter imageAdapter;
    private Handler handler=new Handler();
    /**
     * Counts compression callbacks, successes and errors alike, so compressImages knows when every
     * image has been handled; reset at each run.
     */
    private int finishedCount=0;
    private LoadingDialog loadingDialog;
    /**
     * Set in onDestroy and checked by the submit callbacks, which then only delete the temporary
     * files and touch no views.
     */
    private boolean destroyed=false;


    @Override
    public int getLayoutId2() {
        // Sets adjust-pan before the layout is returned so the keyboard pans the window instead of
        // resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_rating_sheet;
    }

    @Override
    public void initViews2() {
        titleText.setText("意见反馈");
        // Hides the layout's two containers and divider; this screen uses only the text box, image
        // grid and submit button.
        llContainer1.setVisibility(View.GONE);
        llContainer2.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        etGroup.setHint("请您留下宝贵的意见或建议，我们将努力改进!（限200字）");
        etGroup.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        imageAdapter=new ImageSelectAdapter(null);
        // The add tile must be in place before any image so it stays last; onActivityResult
        // inserts images in front of it.
        imageAdapter.addData("");
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvImages.setAdapter(imageAdapter);
        rvImages.setNestedScrollingEnabled(false);
        //item点击事件
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int size=imageAdapter.getData().size();
                // The last position is always the add tile, and size includes it, so pickImages
                // receives the image count plus one.
                if(position==(size-1)){//加号
                    checkPermissionAndPick(size);
                }else{
                    if(size>1){
                        ArrayList<String> data=new ArrayList<>();
                        // Copies every path except the trailing tile; because images precede the
                        // tile, position still indexes the same image in this list.
                        for(int i=0;i<size-1;i++){
                            data.add(imageAdapter.getData().get(i));
                        }
                        startActivity(ViewImageActivity.newIntent(SuggestionsActivity.this, data,position));
                    }
                }
            }
        });
        //item子view点击事件
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del_image:
                        imageAdapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });
        loadingDialog = new LoadingDialog(this).configure("正在上传...", false, null);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
                imm.hideSoftInputFromWindow(SuggestionsActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }


    private Thread uploadThread;
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code pickImages passes to the selector, and the chosen paths come
        // back under the select_result extra.
        if(requestCode==100){
            if(resultCode==RESULT_OK){
                if(data!=null){
                    List<String> paths=data.getStringArrayListExtra("select_result");
                    if(paths!=null&&paths.size()>0){
                        // index starts at the current size, tile included, and each path goes in
                        // just before the tile; the cap of 4 entries means 3 images. With one
                        // image (size 2) and three picked, paths go to positions 1 and 2, then
                        // index reaches 4 and the rest are dropped.
                        int index=imageAdapter.getData().size();
                        for(String path:paths){
                            if(index<4){
                                imageAdapter.addData(index-1,path);
                                index+=1;
                            }else{
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before the dialog is dismissed so responses arriving after this point
        // skip all view work.
        destroyed=true;
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
        handler=null;
        uploadThread=null;
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                List<String> data=new ArrayList<>();
                data.addAll(imageAdapter.getData());
                // A size of 1 or less means only the add tile, so the text must be non-empty; once
                // images are attached the text may be blank.
                if(data==null||data.size()<=1){
                    String content=etGroup.getText().toString().trim();
                    if(content==null||content.equals("")){
                        showToast("内容不能为空！");
                        return;
                    }
                    // Sends with null files; the button stays disabled and grayed until
                    // submitFeedback's callbacks restore it.
                    submitFeedback(null);
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_9));
                    if (loadingDialog != null && !loadingDialog.isShowing())
                        loadingDialog.show();
                }else{
                    // Drops the trailing add tile so only real paths reach the compressor.
                    data.remove(data.size()-1);
                    compressImages(data);
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_9));
                    if (loadingDialog != null && !loadingDialog.isShowing())
                        loadingDialog.show();
                }
                break;
        }
    }

    /**
     * Compresses each path and submits once every image has reported back, success or error,
     * sending only the files that compressed. Three images with one error submit two files, and
     * all errors submit an empty list rather than null.
     */
    private void compressImages(List<String> data) {
        finishedCount=0;
        final int total=data.size();
        final List<File> files=new ArrayList<>();
        Luban.with(this).load(data).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {//压缩失败
                finishedCount+=1;
                if(finishedCount>=total){
                    submitFeedback(files);
                }
            }

            @Override
            public void onSuccess(File file) {
                finishedCount+=1;
                files.add(file);
                if(finishedCount>=total){
                    //上传图片
                    submitFeedback(files);
                }
            }
        }).launch();

    }

    private void submitFeedback(final List<File> files){
        // Text is read again at send time, so edits made while images compress are included.
        String content=etGroup.getText().toString().trim();
        ApiRequests.submitSuggestion(this, content, files, new ObjectCallback<String>() {
            @Override
            public void onFailed(int responseCode) {
                // After onDestroy the temporary files are still removed but no dialog or button is
                // touched; the success branch does the same.
                if (destroyed) {
                    deleteFiles(files);
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                deleteFiles(files);

                // Re-enables the button and restores the theme color so the user can submit again.
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundColor(ContextCompat.getColor(SuggestionsActivity.this,R.color.theme_color));
                new CommonDialog(SuggestionsActivity.this, "意见反馈提交失败", false, new CommonDialog.OnDialogButtonListener() {
                    @Override
                    public void onResult(Dialog dialog, boolean isPositiveButton) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onSucceed(int responseCode, String result) {
                if (destroyed) {
                    deleteFiles(files);
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                deleteFiles(files);
                new CommonDialog(SuggestionsActivity.this, "意见反馈提交成功", false, new CommonDialog.OnDialogButtonListener() {
                    @Override
                    public void onResult(Dialog dialog, boolean isPositiveButton) {
                        dialog.dismiss();
                        // The positive button closes the screen; the other one keeps it open and
                        // re-enables submitting.
                        if (isPositiveButton)
                            finish();
                        else{//意见反馈成功
                            btnSubmit.setEnabled(true);
                            btnSubmit.setBackgroundColor(ContextCompat.getColor(SuggestionsActivity.this,R.color.theme_color));
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * Deletes each entry that is an existing regular file on a new thread; null or an empty list
     * starts no thread, which covers text-only submissions.
     */
    private void deleteFiles(final List<File> files){
        if(files!=null&&files.size()>0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File dfile;
                    for(File f:files){
                        dfile=f;
                        if(dfile.isFile()&&dfile.exists()){
                            dfile.delete();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 检测权限
     */
    private void checkPermissionAndPick(final int count) {
        // requestEach emits one Permission per name asked for; only write-storage is asked for
        // here, so accept runs once per call.
        com.tbruyelle.rxpermissions2.RxPermissions request = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        request.requestEach(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(final com.tbruyelle.rxpermissions2.Permission result) {
                        // result.granted starts picking; when it is false and the rationale flag is false as well,
                        // a dialog offers to open app settings. Any other outcome does nothing.
                        if (result.granted) {
                            pickImages(count);
                        } else if (!result.shouldShowRequestPermissionRationale) {
                            ConfirmDialogFragment.newInstance(R.string.permission_write_hint_title, R.string.permission_write_hint_msg, 0)
                                    .showWithListener(SuggestionsActivity.this.getFragmentManager(), ConfirmDialogFragment.class.getSimpleName(), new ConfirmDialogFragment.ConfirmListener() {
                                        @Override
                                        public void onPositive() {
                                            ClickUtils.openAppSettings(SuggestionsActivity.this);
                                        }

                                        @Override
                                        public void onNegative() {
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * count is the adapter size, add tile included: 1 allows a multi pick of 3, 2 a multi pick of
     * 2, 3 a single pick, and 4 or more means three images are already attached.
     */
    private void pickImages(int count) {
        if(count>3){
            showToast("最多上传3张图片");
        }else if(count==3){
            com.oneway.multiimageselector.MultiImageSelector.create()
                    .showCamera(true)
                    .single()
                    .start(SuggestionsActivity.this, 100);
        }else {
            com.oneway.multiimageselector.MultiImageSelector.create()
                    .showCamera(true)
                    .multi()
                    .count(4 - count)
                    .start(SuggestionsActivity.this, 100);
        }
    }
}
