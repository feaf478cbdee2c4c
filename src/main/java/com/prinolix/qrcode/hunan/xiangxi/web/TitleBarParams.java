/*
 * Holds the state a web page's title bar is drawn from: style, text, height, background color,
 * four button slots and the loading progress bar, and animates that progress. The host fills it in
 * through the setters and reads it back through the getters; the left-left button calls the host's
 * goBack and the left-right one its finish. Progress flows from setProgress into a Runnable on a
 * Handler, which moves the shown value toward the reported one and calls host.updateTitleProgress
 * after each step so the host can redraw.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.os.Handler;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.web.ui.TitleButton;

@Keep
public class TitleBarParams {
    public static final String KEY_ON_ERROR_NO_TITLE = "onErrorNoTitleBar";
    public static final String KEY_SHOW_CLOSE_TITLE_BTN = "showCloseTitleBtn";

    public static final String KEY_TITLE_BAR_STYLE = "titlebarstyle";

    public static final String KEY_NO_TITLE_BAR="notitlebar";

    public static final String TITLE_BAR_NORMAL = "titlenormal";

    public static final String TITLE_BAR_TRANSLUCENT = "titletranslucent";

    public static final String NO_TITLE_BAR_AND_PROGRESS = "notitleprogress";

    public static final String ONLY_NO_TITLE_BAR = "onlynotitle";

    private boolean onErrorNoTitleBar; ///出错时是否隐藏标题栏

    private String originTitleBarStyle; ///原始标题栏样式

    private String titleBarStyle = TITLE_BAR_NORMAL; ///标题栏样式

    private String titleText;

    /**
     * Stays -1 until setTitleHeight is called, so getTitleBarHeight returns -1 when no height was
     * set.
     */
    private int titleHeight = -1;


    /**
     * 标题栏背景颜色
     */
    private int titleBackgroundColor = 0xFFFCFCFC;

    private TitleButton.Params llBtnParams = new TitleButton.Params();

    private TitleButton.Params lrBtnParams = new TitleButton.Params();

    private TitleButton.Params rlBtnParams = new TitleButton.Params();

    private TitleButton.Params rrBtnParams = new TitleButton.Params();

    ///进度相关
    private int progressDrawableResId = R.drawable.bus_horizontal_progress;

    /**
     * Gates setProgress: while false, any progress update hides the bar instead of animating it;
     * the runnable sets it true while progress is below 100.
     */
    private boolean isShowProgressBar;

    /**
     * 真实的进度
     */
    private int mRealProgress;
    /**
     * 当前进度
     */
    private int mCurProgress;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be created on a thread with a Looper, and the progress runnables then run on that thread.
     */
    private Handler mProgressHandler = new Handler();

    private WebLayoutManager.OnTitleBarClickListener onTitleBarClickListener;

    private boolean isShowCloseBtn;

    private ISuperWebHost host;


    /**
     * The listeners assigned here are fields declared further down, but Java runs all field
     * initializers before the constructor body, so they are already non-null.
     */
    TitleBarParams(ISuperWebHost host) {
        this.host = host;
        llBtnParams.icon = R.drawable.bus_web_ic_home_indicator;
        llBtnParams.listener = mOnBackListener;
        llBtnParams.disable = false;//默认不禁用返回按钮
        this.lrBtnParams.icon = R.drawable.bus_web_ic_web_close;
        this.lrBtnParams.listener = mOnFinishListener;

    }

    private String getTitleBarStyle() {
        return titleBarStyle;
    }

    public TitleButton.Params getLLBtnParam() {
        return llBtnParams;
    }

    public TitleButton.Params getLRBtnParam() {
        return lrBtnParams;
    }

    WebLayoutManager.OnTitleBarClickListener getOnTitleBarClickListener() {
        return onTitleBarClickListener;
    }

    String getOriginTitleBarStyle() {
        return originTitleBarStyle;
    }

    int getProgress() {
        return mCurProgress;
    }

    int getProgressDrawableResId() {
        return progressDrawableResId;
    }

    public TitleButton.Params getRLBtnParam() {
        return rlBtnParams;
    }

    public TitleButton.Params getRRBtnParam() {
        return rrBtnParams;
    }

    int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public int getTitleBarHeight() {
        return titleHeight;
    }

    String getTitleText() {
        return titleText;
    }

    /**
     * Matches NO_TITLE_BAR_AND_PROGRESS, not ONLY_NO_TITLE_BAR; with a null style none of these
     * style checks match.
     */
    boolean isNoTitle() {
        return TextUtils.equals(NO_TITLE_BAR_AND_PROGRESS, getTitleBarStyle());
    }

    boolean isNormalTitle() {
        return TextUtils.equals(TITLE_BAR_NORMAL, getTitleBarStyle());
    }

    boolean isOnErrorNoTitleBar() {
        return onErrorNoTitleBar;
    }

    boolean isOnlyNoTitle() {
        return TextUtils.equals(ONLY_NO_TITLE_BAR, getTitleBarStyle());
    }

    public boolean isShowCloseBtn() {
        return isShowCloseBtn;
    }

    boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    boolean isTranslucentTitle() {
        return TextUtils.equals(TITLE_BAR_TRANSLUCENT, getTitleBarStyle());
    }

    public void setCloseBtnVisible(boolean showCloseBtnVisible) {
        isShowCloseBtn = showCloseBtnVisible;
    }


    void setOnErrorNoTitleBar(boolean onErrorNoTitleBar) {
        this.onErrorNoTitleBar = onErrorNoTitleBar;
    }

    public void setOnTitleBarClickListener(WebLayoutManager.OnTitleBarClickListener onTitleBarClickListener) {
        this.onTitleBarClickListener = onTitleBarClickListener;
    }

    void setOriginTitleBarStyle(String originTitleBarStyle) {
        this.originTitleBarStyle = originTitleBarStyle;
    }

    /**
     * Only a rise while the bar is shown is animated; the pending step is removed before reposting
     * so just one update chain runs. A value not above mCurProgress, or any call while the bar is
     * hidden, hides the bar and asks the host to redraw.
     */
    public void setProgress(int newProgress) {
        if (this.mCurProgress < newProgress && isShowProgressBar) {
            this.mRealProgress = newProgress;
            mProgressHandler.removeCallbacks(mPbUpdateRunnable);
            mProgressHandler.post(mPbUpdateRunnable);
        } else {
            setShowProgressBar(false);
            host.updateTitleProgress();
        }
    }

    void setShowProgressBar(boolean isShowProgressBar) {
        this.isShowProgressBar = isShowProgressBar;
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public void setTitleBarStyle(String titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleText(String title) {
        titleText = title;
    }

    private final View.OnClickListener mOnBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            host.goBack();
        }
    };


    private final View.OnClickListener mOnFinishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            host.finish();
        }
    };


    /**
     * Each run either jumps mCurProgress up to mRealProgress or, once caught up, adds 1 and
     * reposts after 5 ms. E.g. real 60 from cur 30: the first run sets 60, then 61, 62 and so on,
     * reaching 100 after 40 more steps, about 200 ms, even if no higher value is reported.
     */
    private Runnable mPbUpdateRunnable = new Runnable() {
        @Override
        public void run() {

            if (mRealProgress < 100) {
                if (mCurProgress < mRealProgress)
                    mCurProgress = mRealProgress;
                else
                    mCurProgress++;
                if (mCurProgress < 100)
                    mProgressHandler.postDelayed(this, 5);
            } else
                mCurProgress = mRealProgress;


            // At 100 or more the bar stays visible for another 100 ms, then is hidden and
            // mCurProgress reset to 0 so the next load starts from zero.
            if (mCurProgress >= 100) {
                //加载完成了
                mProgressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mProgressHandler) {
                            isShowProgressBar = false;
                            mCurProgress = 0;
                            host.updateTitleProgress();
                        }
                    }
                }, 100);
            } else {
                isShowProgressBar = true;
            }
            // Redraws after every step, including the last one before the delayed hide.
            host.updateTitleProgress();
        }
    };


}
