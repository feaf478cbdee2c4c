/*
 * Abstract fragment base that ties view setup, a background thread pool and a progress dialog to
 * the fragment lifecycle. onAttach stores the context, and onCreateView renews the pool if needed,
 * asks the subclass to inflate its view and creates the dialog. onResume then runs findView
 * followed by initView. onDestroyView and onDetach stop the pool and dismiss the dialog, while
 * helpers show toasts on the UI thread and start activities from the stored context.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public abstract class frgNfcBase extends Fragment {

    public static final String KEY_PUBLIC_INFO = "com.prinolix.qrcode.hunan.xiangxi.KEY_PUBLIC_INFO";
    public static final String KEY_TOSER_MESSENGER = "com.prinolix.qrcode.hunan.xiangxi.toser.messenger";
    public static final String KEY_BASECARDINFO = "com.prinolix.qrcode.hunan.xiangxi.basecardinfo";
    protected View mView = null;
    protected Context mContext = null;
    /**
     * Each fragment instance gets its own pool. It is shut down in onDestroyView and again in
     * onDetach, and onCreateView starts a new one when the view comes back.
     */
    protected ExecutorService mCachedThreadPool = Executors.newCachedThreadPool();
    private ProgressDialog mProgressDialog = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mCachedThreadPool.isShutdown()) {
            mCachedThreadPool = Executors.newCachedThreadPool();
        }
        this.mView = inflaterView(inflater, container, savedInstanceState);
        // Creating the dialog needs mContext, which onAttach has set before onCreateView runs. The
        // dialog made here is the one showProgressDialog reuses.
        mProgressDialog = new ProgressDialog(mContext);
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // findView and initView run on every resume, not once, so they must be safe to repeat.
        // findView comes first so initView can use what it finds.
        this.findView(mView);
        this.initView(mView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shutdown lets running and queued tasks finish but refuses new ones until onCreateView
        // makes a new pool.
        mCachedThreadPool.shutdown();
        dismissProgressDialog();
        mProgressDialog = null;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mCachedThreadPool.shutdown();
        dismissProgressDialog();
    }

    public boolean isAlive() {

        System.out.println("---> is alive = " + isVisible() + "," + isInLayout() + "," + isAdded() + "," + isDetached() + "," + isHidden() + "," + isRemoving() + "," + isResumed());
        // True only while the fragment is both resumed and added; the printed flags do not affect
        // the result.
        return this.isResumed() && this.isAdded();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Casts mContext to Activity, so the host context must be an Activity. The toast is posted to
     * the UI thread, so this can be called from pool threads.
     */
    protected void showToastNotice(final String msg) {

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    protected void showProgressDialog() {
        // Recreates the dialog if onDestroyView nulled it, so a call after the view is gone builds
        // a new dialog on the stored context.
        if (null == mProgressDialog)
            mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getString(R.string.communicate));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    protected void TranActivity(Class<?> cls) {
        Intent mIntent = new Intent(mContext, cls);
        mContext.startActivity(mIntent);
    }

    protected void TranActivity(Class<?> cls, Bundle bundle) {
        Intent mIntent = new Intent(mContext, cls);
        mIntent.putExtras(bundle);
        mContext.startActivity(mIntent);
    }


    protected abstract View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void findView(@NonNull View view);

    protected abstract void initView(@NonNull View view);


    public interface Fragment2AtyInteraction {
        void DoNext();

    }

}
