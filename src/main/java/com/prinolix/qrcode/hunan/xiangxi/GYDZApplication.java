/*
 * Keeps process-wide state for the app: a static self reference set in onCreate, lazily built
 * preference helpers, the current user info bean and a list of open activities. getInstance
 * returns null until onCreate has run. attachBaseContext installs MultiDex, and Android runs it
 * before onCreate. Activities join the list through addAty, and clearAllAty finishes them all
 * together.
 */
package com.prinolix.qrcode.hunan.xiangxi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.prinolix.qrcode.hunan.xiangxi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SharePreferenceData;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.GetUserInfoBean;

import java.util.Iterator;
import java.util.LinkedList;

public class GYDZApplication extends Application {

    private static GYDZApplication mIntanse;
    private static SharePreferenceLogin mShareLogin;

    private static SharePreferenceData sharedata;

    private LinkedList<Activity> mListAty = new LinkedList<>();
    private GetUserInfoBean getUserInfoBean;

    public GetUserInfoBean getGetUserInfoBean() {
        return getUserInfoBean;
    }

    public void setGetUserInfoBean(GetUserInfoBean getUserInfoBean) {
        this.getUserInfoBean = getUserInfoBean;
    }

    /**
     * Returns the instance stored by onCreate; code that runs before that gets null.
     */
    public static GYDZApplication getInstance() {
        return mIntanse;
    }

    public SharePreferenceData getSharedata() {
        if(sharedata==null){
            setSharedata(new SharePreferenceData(getApplicationContext()));

        }
        return sharedata;
    }

    /**
     * Keeps the first object it receives and ignores later ones, so onCreate and getSharedata
     * never replace an existing instance.
     */
    private void setSharedata(@NonNull SharePreferenceData data) {
        if (this.sharedata == null)
            this.sharedata = data;
    }

    public SharePreferenceLogin getmShareLogin() {
        if (mShareLogin == null) {
            SharePreferenceLogin data = SharePreferenceLogin.getInstance();
            // init is called once, on first access, before the object is cached.
            data.init(this);
            setmShareLogin(data);
        }
        return mShareLogin;
    }

    /**
     * Unlike setSharedata, this overwrites any value already set.
     */
    public void setmShareLogin(@NonNull SharePreferenceLogin mShareLogin) {
        this.mShareLogin = mShareLogin;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mIntanse = this;
        setSharedata(new SharePreferenceData(getApplicationContext()));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);
    }




    public void addAty(Activity activity) {
        // Drops entries whose activity is finishing before appending; null entries stay, and the
        // same activity added twice is stored twice.
        for (Iterator<Activity> it = mListAty.iterator(); it.hasNext(); ) {
            Activity aty = it.next();
            if (aty != null && aty.isFinishing()) {
                it.remove();
            }
        }
        mListAty.add(activity);
    }

    public void clearAllAty() {
        try {
            for (Activity aty : mListAty) {
                if (aty != null) {
                    aty.finish();
                }
            }
        } catch (Exception e) {
            // If finish throws, the remaining entries are skipped, but the list is still emptied
            // below.
            e.printStackTrace();
        }
        mListAty.clear();
    }
}
