package com.prinolix.qrcode.hunan.xiangxi.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@Keep
public interface ILifecycle {

    /**
     * Activity or Fragment callback onCreate
     *
     * @param context
     * @param args
     */
    void onCreate(Context context, Bundle args);

    /**
     * Activity OR Fragment callback onActivityCreated
     *
     * @param savedInstanceState
     */
    void onActivityCreated(Bundle savedInstanceState);

    /**
     * Activity OR Fragment callback onStart
     */
    void onStart();

    /**
     * Activity OR Fragment callback onResume
     */
    void onResume();

    /**
     * Activity OR Fragment callback onPause
     */
    void onPause();

    /**
     * Activity OR Fragment callback onStop
     */
    void onStop();

    /**
     * Activity OR Fragment callback onDestroy
     */
    void onDestroy();

    /**
     * Activity OR Fragment callback onBackPressed
     */
    void onBackPressed();

    /**
     * called when the hidden state of this Fragment changed.
     *
     * @param hidden
     */
    void onHiddenChanged(boolean hidden);

    /**
     * callback for override method onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data        Intent
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * callback for override method onRequestPermissionsResult
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Builds and returns the page's root view. container may be null, and the returned view is
     * what the caller attaches.
     */
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * Gives the root view to callers that need it after onCreateView has run.
     */
    View getRootView();

    /**
     * create view end
     *
     * @param view
     */
    void onViewCreated(@NonNull View view);

    /**
     * save
     *
     * @param outState
     */
    void onSaveInstanceState(Bundle outState);

}
