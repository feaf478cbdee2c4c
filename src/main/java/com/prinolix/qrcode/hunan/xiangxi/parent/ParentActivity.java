/*
 * Serves as the base that every screen extends. It wires up the login and city-parameter
 * preferences and starts a parameter load when none are stored. It then drives the subclass
 * through its creation hooks. It also offers shared helpers that the action classes and screens
 * rely on: the version name for request heads, a reusable progress dialog, one-button alerts, and
 * handling of server reply codes, where "08" leads to downloading a new version with a progress
 * bar.
 */
package com.prinolix.qrcode.hunan.xiangxi.parent;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityQrcode;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.xiangxi.data.SharePreferenceParam;
import com.prinolix.qrcode.hunan.xiangxi.download.DownloadUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.LoadQrcodeParamAction;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Base of every screen. onCreate runs the template hooks in order: beforeLayout,
 * setActivityLayout, onCreatebindView, onCreateInitView, afterLayout. It also holds the login and
 * city-parameter preferences, the progress and alert dialogs and the common navigation.
 */
public abstract class ParentActivity extends AppCompatActivity {

    /**
     * Public so that action classes can read uid and token through a cast of their Activity.
     */
    public SharePreferenceLogin sharePreferenceLogin;
    /**
     * Action classes read getParamInfos from here and parse it into LoadQrcodeParamBean.
     */
    public SharePreferenceParam sharePreferenceParam;

    /**
     * Created on the first showProgress and reused after that.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePreferenceLogin = GYDZApplication.getInstance().getmShareLogin();
        // Built for each screen, with this activity as its context.
        sharePreferenceParam = new SharePreferenceParam(this);
        // The city parameters are loaded once, in the background, before any screen needs them.
        if (TextUtils.isEmpty(sharePreferenceParam.getParamInfos())) {
            // A null or empty string starts a new load in every screen created until some value is
            // stored.
            new LoadQrcodeParamAction(this).sendAction();
        }
        // Every hook runs after both preference fields are set, so any hook may use them.
        beforeLayout();
        setActivityLayout();
        onCreatebindView();
        onCreateInitView();
        afterLayout();
    }

    protected abstract void setActivityLayout();

    protected abstract void beforeLayout();

    protected abstract void afterLayout();

    protected abstract void onCreatebindView();

    protected abstract void onCreateInitView();

    public void transAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void transAty(Class<?> cls, Bundle bundle) {
        // The bundle's entries are copied into the Intent as extras.
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    /**
     * Repeated calls reuse one dialog; because it is not cancelable, only dissmissProgress closes
     * it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.progress_loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dissmissProgress() {
        // Does nothing when no dialog was created or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean progressIsShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showExceptionAlertDialog() {
        showExceptionAlertDialog(getString(R.string.app_exception));
    }

    public void showExceptionAlertDialog(String msg) {
        // A null listener means the button only closes the dialog.
        showAlertDialog(msg, null);
    }

    /** A message with one button; the button closes the dialog, then calls listener if given. */
    public void showAlertDialog(String msg, final View.OnClickListener listener) {
        // No dialog is built for a finishing screen, whose window may already be going away.
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_alert);
        // Back presses and outside touches are ignored, so the dialog ends only through its
        // button, which runs the listener.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_alert_msg)).setText(msg);
        dialog.findViewById(R.id.btn_alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog, as offerUpdate does, shows it over a closed alert.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
    }

    /**
     * Handles a reply code that the screen does not handle itself: "08" offers a new version (see
     * offerUpdate); otherwise the server's message is shown.
     */
    public void checkAllUpadate(String code, ArrayList<String> resp) {
        if ("08".equals(code)) {
            offerUpdate(resp);
            return;
        }
        // Example: ["05", "Card frozen"] shows "Card frozen", while a null list or ["05"] shows
        // the app_exception text.
        showExceptionAlertDialog(resp != null && resp.size() > 1 ? resp.get(1) : getString(R.string.app_exception));
    }

    /**
     * Shows the server's message; its button downloads the new version from data.downloadUrl with
     * DownloadUtils, showing the progress, then where the file was saved, or that it failed.
     */
    private void offerUpdate(ArrayList<String> resp) {
        final String url;
        try {
            // Element 2 must be a JSON object that holds downloadUrl. An absent element, bad JSON
            // or an absent key all land in the catch and show the generic alert.
            url = new JSONObject(resp.get(2)).getString("downloadUrl");
        } catch (Exception e) {
            showExceptionAlertDialog();
            return;
        }
        // get(1) cannot go out of range here, because get(2) has already succeeded.
        showAlertDialog(resp.get(1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new horizontal dialog is made each time the alert's button is clicked.
                final ProgressDialog dialog = new ProgressDialog(ParentActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage(getString(R.string.update_downloading));
                dialog.setCancelable(false);
                dialog.show();
                DownloadUtils.get().download(url, new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(final File file) {
                        // Every download callback posts to the UI thread, so it works whichever
                        // thread DownloadUtils calls it from.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                ToastUtils.showToast(ParentActivity.this, getString(R.string.update_success, file.getPath()));
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                showExceptionAlertDialog(getString(R.string.update_failed));
                            }
                        });
                    }

                    @Override
                    public void onDownloading(final int progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The horizontal style's default maximum is 100, so progress is
                                // read as a percentage.
                                dialog.setProgress(progress);
                            }
                        });
                    }
                });
            }
        });
    }

    /** Reply code "02": the user is sent to the ride QR code screen. */
    public void toQrcodeActivity(ArrayList<String> resp) {
        transAty(ActivityQrcode.class);
    }

    public boolean isNetworkAvailable(Context context) {
        // A null service or no active network both count as unavailable.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getLocalVersionName() {
        try {
            // Each of the shown action classes sends this value as appVersion.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package lookup fails.
            return "";
        }
    }

    public String getVersionCustomName() {
        // Gives the same value as getLocalVersionName.
        return getLocalVersionName();
    }
}
