/*
 * Hosts a single WebFragment, built from the launch Intent via WebUtils.handleIntent and tagged so
 * a recreated activity reuses the restored instance. When the first launch in the process carries
 * the extra "first", fragment creation moves from onCreate to a task posted 200 ms after onResume.
 * Activity results that arrive before a fragment is added are kept in the hasResult fields and
 * handed over by that task. Back presses, permission results and activity results are forwarded to
 * the fragment only once it is added.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.web.utils.WebUtils;

public class WebActivity extends AppCompatActivity {
    private static final String WEB_TAG = "web_fragment";
    private WebFragment webFragment;
    private boolean isFirst = false;
    /**
     * Static, so they span the whole process: hasCreated makes the "first" extra count only for
     * the first activity created, and hasFinished limits the task-id check in onPostResume to the
     * first post-resume.
     */
    private static boolean hasCreated, hasFinished;

    private boolean hasResult;
    private int requestCode;
    private int resultCode;
    private Intent intent;

    private boolean isFragmentValid() {
        return webFragment != null && webFragment.isAdded();
    }

    /**
     * -1 marks no stored request or result code; called after a result is delivered so it is not
     * delivered twice.
     */
    private void resetResult(){
        hasResult = false;
        requestCode = -1;
        resultCode = -1;
        intent = null;
    }


    /*
        fragment未就绪时先暂存结果，待fragment创建后再分发
         */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFragmentValid()) {
            webFragment.onActivityResult(requestCode, resultCode, data);
            resetResult();
        } else {
            hasResult = true;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            intent = data;
        }
    }

    /**
     * super is not called, so the fragment alone decides what back does; before the fragment is
     * added, back presses are ignored.
     */
    @Override
    public void onBackPressed() {
        if(isFragmentValid()){
            webFragment.onBackPressed();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        if (!hasCreated) {
            hasCreated = true;
            if (getIntent() != null)
                isFirst = getIntent().getBooleanExtra("first", false);
        }
        // isFirst stays false for every activity after the first one in the process, so they
        // always build the fragment here.
        if (!isFirst) {
            Intent intent = getIntent();

            Bundle bundle = null;
            if (intent != null)
                bundle = WebUtils.handleIntent(getIntent());
            if (bundle != null) {

                // Gives the fragment a default status bar color when the intent supplies none.
                if (TextUtils.isEmpty(bundle.getString("statusBarColor"))) {
                    bundle.putString("statusBarColor", "#333333");
                }

                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag(WEB_TAG);
                // After recreation the FragmentManager has already restored the fragment under
                // WEB_TAG, so a new one is added only when none is found; commitAllowingStateLoss
                // lets the add go through even after state has been saved.
                if (fragment == null) {
                    webFragment = (WebFragment) Fragment.instantiate(this, WebFragment.class.getName(), bundle);

                    fm.beginTransaction().add(R.id.content, webFragment, WEB_TAG)
                            .commitAllowingStateLoss();
                } else webFragment = (WebFragment) fragment;
            } else finish();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only the first post-resume in the process tests the task id; the activity finishes when
        // it is -1.
        if (!hasFinished && getTaskId() == -1) finish();
        hasFinished = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(isFragmentValid())
            webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isFirst is cleared right after posting, so only one delayed task is scheduled even if
        // onResume runs again within the 200 ms.
        if (isFirst) {
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    final FragmentManager fm = WebActivity.this.getSupportFragmentManager();
                    Fragment fragment = fm.findFragmentByTag(WEB_TAG);
                    if (fragment == null) {
                        webFragment = (WebFragment) Fragment.instantiate(WebActivity.this, WebFragment.class.getName(), WebUtils.handleIntent(getIntent()));
                        fm.beginTransaction().add(R.id.content, webFragment, WEB_TAG)
                                .commitAllowingStateLoss();
                    } else webFragment = (WebFragment) fragment;
                    // Hands over a result stored by onActivityResult while no fragment was added,
                    // then clears it.
                    if (hasResult) {
                        webFragment.onActivityResult(requestCode , resultCode ,intent);
                        resetResult();
                    }

                }
            }, 200);
            isFirst = false;
        }
    }


}
