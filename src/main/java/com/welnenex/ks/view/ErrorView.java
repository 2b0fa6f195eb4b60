/*
 * Shows one load state over a screen area: a loading animation with text, an error image and text
 * with or without a retry button, or nothing at all. Callers pick a state with setErrorType, whose
 * private show methods set errorState, toggle the child views and start or stop the loading
 * animation. A message stored by setErrorMessage replaces the default error and no-data texts
 * until it is set to null or empty. Retry button clicks go to the listener given to
 * setOnLayoutClickListener.
 */
package com.welnenex.ks.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnenex.ks.App;
import com.welnenex.ks.R;
import com.welnenex.ks.util.NetworkUtils;

public class ErrorView extends LinearLayout implements View.OnClickListener {

    private final Context context;
    private View.OnClickListener layoutClickListener;

    /**
     * State codes taken by setErrorType and returned by getErrorState; they are plain ints, so any
     * other value falls to the switch's default branch.
     */
    public static final int LOAD_STATE_LOADING=1;
    public static final int LOAD_STATE_NORMAL=2;//隐藏布局
    public static final int LOAD_STATE_ERROR_WITH_BUTTON=3;//只显示错误图和按钮
    public static final int LOAD_STATE_ERROR_WITHOUT_BUTTON=4;//只显示错误图不显示按钮
    public static final int LOAD_STATE_NET_ERROR_WITCH_BUTTON=5;//加载或网络错误，按钮和错误图都显示

    /**
     * Starts at 0, which matches no constant, until a state is applied; the setVisibility override
     * resets it to LOAD_STATE_NORMAL whenever the view is hidden.
     */
    private int errorState;
    private TextView errorText;
    private ImageView loadingView; //载入时图片
    public ImageView errorImage;
    public Button retryButton;
    AnimationDrawable loadingDrawable;
    /**
     * False animates the AnimationDrawable background of the load_anim view; true loads a GIF into
     * that view through Glide instead.
     */
    boolean useGlide=false;
    private String errorMessage="";

    public ErrorView(Context context){
        this(context,null);
    }
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews();
    }
    private void initViews() {

        // Inflates with this view as root, so the children found below belong to it; the layout
        // must hold error_iv, load_anim, error_tv and error_bt or later calls on them throw.
        View v = View.inflate(context, R.layout.empty_layout, this);
        errorImage = (ImageView) v.findViewById(R.id.error_iv);
        loadingView= (ImageView) v.findViewById(R.id.load_anim);
        errorText = (TextView) v.findViewById(R.id.error_tv);
        retryButton = (Button) v.findViewById(R.id.error_bt);
        retryButton.setOnClickListener(this);


    }
    private void hideLayout(){
        errorState=LOAD_STATE_NORMAL;
        if ( getVisibility()==VISIBLE){
        setVisibility(GONE);

        }
    }
    private void showLoading(){
        errorState=LOAD_STATE_LOADING;
        errorImage.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        startLoadingAnim();
        errorText.setText("加载中...");
        setVisibility(VISIBLE);
    }
    private void showError(){
        errorState=LOAD_STATE_NET_ERROR_WITCH_BUTTON;
        setVisibility(VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so a cleared message falls back to a text
        // picked by connectivity: load error when connected, network error when offline.
        if (TextUtils.isEmpty(errorMessage)) {
            if (NetworkUtils.isNetworkConnected()){
                errorText.setText(R.string.error_view_load_error_click_to_refresh);
            }
            else{
                errorText.setText(R.string.error_view_network_error_click_to_refresh);
            }
        }
        else{
            errorText.setText(errorMessage);
        }
        retryButton.setVisibility(View.VISIBLE);
        errorImage.setVisibility(VISIBLE);
        stopLoadingAnim();
    }
    private void showErrorWithButton(){
        errorState=LOAD_STATE_ERROR_WITH_BUTTON;
        errorImage.setVisibility(VISIBLE);
        retryButton.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        stopLoadingAnim();
        setNoDataText();

    }
    private void showErrorWithoutButton(){
        errorState=LOAD_STATE_ERROR_WITHOUT_BUTTON;
        errorImage.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        setVisibility(VISIBLE);
        stopLoadingAnim();
        setNoDataText();

    }
    /**
     * The no-data text is only written when no custom message is set, otherwise the custom message is written.
     */
    public void setNoDataText(){
        if (TextUtils.isEmpty(errorMessage)) {
            errorText.setText(R.string.error_view_no_data);
        }
        else{
            errorText.setText(errorMessage);
        }
    }
    public void startLoadingAnim(){
        loadingView.setVisibility(VISIBLE);
        // With useGlide set, the image is loaded from R.mipmap.loading through Glide
        // instead of the background animation.
        if (useGlide){
            Glide.with(App.context).load(R.mipmap.loading).asGif().into(loadingView);
        }
        else{
            // Read once and cached; the background must be an AnimationDrawable or the cast throws
            // ClassCastException.
            if (loadingDrawable==null) loadingDrawable= (AnimationDrawable) loadingView.getBackground();
            if (!loadingDrawable.isRunning())  loadingDrawable.start();
        }
    }
    public void stopLoadingAnim(){
        if (useGlide){
            loadingView.setVisibility(GONE);
        }
        else{
            if(loadingDrawable!=null && loadingDrawable.isRunning()) loadingDrawable.stop();
            loadingView.setVisibility(GONE);
        }
    }
    public int getErrorState() {
        return errorState;
    }

    @Override
    public void onClick(View view) {

        if (layoutClickListener != null) {
            layoutClickListener.onClick(view);
        }
    }
    /**
     * Stored for later error and no-data states, and also written at once, whatever state is shown
     * now.
     */
    public void setErrorMessage(String message) {
        errorMessage = message;
        errorText.setText(message);
    }

    public void setErrorType(int type) {
        // Made visible before dispatch; for LOAD_STATE_NORMAL this makes hideLayout's visibility
        // check pass, so the view always ends up GONE.
        setVisibility(View.VISIBLE);
        switch (type) {
            case LOAD_STATE_LOADING:
                showLoading();
                break;
            case LOAD_STATE_NORMAL:
                hideLayout();
                break;
            case LOAD_STATE_ERROR_WITH_BUTTON:
                showErrorWithButton();
                break;
            case LOAD_STATE_ERROR_WITHOUT_BUTTON:
                showErrorWithoutButton();
                break;
            case LOAD_STATE_NET_ERROR_WITCH_BUTTON:
                showError();
                break;
            default:
                break;
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }
    @Override
    public void setVisibility(int visibility) {
        // Any path that hides the view, callers outside this class included, marks the state
        // normal so getErrorState matches the screen.
        if (visibility==GONE) errorState = LOAD_STATE_NORMAL;
        super.setVisibility(visibility);
    }
}
