/*
 * Hosts the app's two-tab shell: a home fragment and a personal fragment swapped inside
 * frame_content by tab clicks, plus a central QR button that opens the QR screen or the login
 * screen depending on the stored login state. The lifecycle hooks split the work. beforeLayout
 * parses the stored parameters, and onCreatebindView finds the tab views. onCreateInitView then
 * needs those views to show the home tab, attach the shared click listener and raise the privacy
 * dialog. The acceptance flag is written only when the user agrees, so until then the privacy
 * prompt comes back on every launch.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ParamGSONUtils;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.SPHelper;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.fragment.FrgHome;
import com.prinolix.qrcode.hunan.xiangxi.fragment.FrgMyself;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.pop.PopRequestPrivacy;
import com.prinolix.qrcode.hunan.xiangxi.utils.CommonUtils;

public class ActivityMain extends ParentActivity implements View.OnClickListener {

    /**
     * Cached fragment instances, null until created or recovered by tag in showHome; keeping them
     * lets later switches hide and show them instead of adding new copies.
     */
    private FrgHome frgHome;
    private FrgMyself frgMy;
    private ImageView iv_qrcode;
    /**
     * Despite the tv_ prefix these hold the tab icons (iv_home, iv_my); the tab labels are looked
     * up by id each time a tab is shown.
     */
    private ImageView tv_home, tv_my;
    /**
     * Starts as an empty instance so parseAllInfo has something to fill; beforeLayout replaces it
     * with the parsed result.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();


    /**
     * 处理隐私政策提示
     */
    private void handlePrivacy() {
        // While isHaveAgreedPrivacy is not set to true, the dialog is built and shown on every
        // call.
        if (!SPHelper.getBoolean(this, "isHaveAgreedPrivacy")){
            // Posted through iv_qrcode so that the dialog is built and shown later on the main
            // thread, after the current creation pass has finished.
            iv_qrcode.post(new  Runnable() {
                @Override
                public void run() {
                    final PopRequestPrivacy pop = new PopRequestPrivacy(ActivityMain.this);
                    String content = "我已仔细阅读并接受《" + getResources().getString(R.string.app_name) +"隐私协议》";
                    // The span runs from index 9 to the end of the text, so it starts at 《 and
                    // covers the app name and agreement title; the first nine characters stay
                    // plain. Tapping it opens the privacy page in ActivityNewsWeb.
                    pop.tv_privacy.setText(CommonUtils.getClickableSpan(
                            content,getResources().getColor(R.color.app_theme), 9, content.length(),
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(ActivityMain.this, ActivityNewsWeb.class)
                                            .putExtra("webtitle", "隐私政策")
                                            .putExtra("weburl", "http://qrcode-manager.example:8080/AppServerManage/toSecretPage.do?appId=YOUR_APP_ID"));
                                }
                            })
                    );
                    // LinkMovementMethod is needed for the span's click handler to fire; the
                    // transparent highlight stops a coloured box from flashing over the link when
                    // it is tapped.
                    pop.tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
                    pop.tv_privacy.setHighlightColor(Color.TRANSPARENT);
                    pop.btn_neg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining closes the dialog and finishes the activity without saving
                            // anything, so the prompt appears again next time.
                            pop.dismiss();
                            finish();
                        }
                    });
                    pop.btn_pos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Agreement only counts when the checkbox is ticked; otherwise a toast
                            // asks for it and the dialog stays open.
                            if(!pop.cb_privacy.isChecked()){
                                ToastUtils.showToast(ActivityMain.this, getString(R.string.login_select_checkbox));
                            }else{
                                pop.dismiss();
                                SPHelper.putBoolean(ActivityMain.this, "isHaveAgreedPrivacy",true);
                            }
                        }
                    });
                    pop.show(ActivityMain.this);
                }
            });
        }
    }

    private void showHome() {
        tv_home.setImageResource(R.drawable.home_p);
        tv_my.setImageResource(R.drawable.me_n);
        ((TextView)findViewById(R.id.tv_home)).setTextColor(ContextCompat.getColor(this,R.color.app_theme));
        ((TextView)findViewById(R.id.tv_me)).setTextColor(ContextCompat.getColor(this,R.color.tab_unselected_gray_color));
        // Adding, hiding and showing happen in one transaction, so the two fragments switch
        // together.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (frgHome == null) {
            // Looking up the fragments by tag first picks up fragments the system recreated after
            // a restore, so no second copy is added on top. Because onCreateInitView calls
            // showHome before any tab click, frgMy is also recovered here before showMy can run.
            frgHome = (FrgHome) getSupportFragmentManager().findFragmentByTag("home");
        }
        if (frgMy == null) {
            frgMy = (FrgMyself) getSupportFragmentManager().findFragmentByTag("my");
        }
        if (frgHome == null) {
            frgHome = new FrgHome();
            transaction.add(R.id.frame_content, frgHome, "home");
        }
        if (frgMy != null) {
            transaction.hide(frgMy);
        }
        transaction.show(frgHome);
        // commitAllowingStateLoss commits even after the state has been saved; in that case the
        // switch can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Mirror of showHome for the personal tab. It creates FrgMyself only when frgMy is still null
     * and relies on the earlier tag lookup in showHome for the restored case.
     */
    private void showMy() {
        tv_home.setImageResource(R.drawable.home_n);
        tv_my.setImageResource(R.drawable.me_p);
        ((TextView)findViewById(R.id.tv_home)).setTextColor(ContextCompat.getColor(this,R.color.tab_unselected_gray_color));
        ((TextView)findViewById(R.id.tv_me)).setTextColor(ContextCompat.getColor(this,R.color.app_theme));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (frgMy == null) {
            frgMy = new FrgMyself();
            transaction.add(R.id.frame_content, frgMy, "my");
        }
        if (frgHome != null) {
            transaction.hide(frgHome);
        }
        transaction.show(frgMy);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void afterLayout() {
        Log.e("YC", "PAEAM=" + ParamGSONUtils.beanToString(loadQrcodeParamBean));
        Log.e("YC", "param=" + sharePreferenceParam.getParamInfos());
    }


    @Override
    protected void beforeLayout() {
        // If the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes
        // at once and skips the parameter parsing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, then moveTaskToBack(true) sends the whole task to
        // the background.
        super.onBackPressed();
        moveTaskToBack(true);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                showHome();
                break;
            case R.id.ll_me:
                showMy();
                break;
            case R.id.iv_qrcode:
                showQRCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreateInitView() {
        // onCreatebindView must have run before this, because showHome and the listeners below use
        // tv_home, tv_my and iv_qrcode.
        showHome();
        findViewById(R.id.ll_home).setOnClickListener(this);
        findViewById(R.id.ll_me).setOnClickListener(this);
        iv_qrcode.setOnClickListener(this);
        handlePrivacy();
    }

    @Override
    protected void onCreatebindView() {
        tv_home =(ImageView) findViewById(R.id.iv_home);
        tv_my =(ImageView) findViewById(R.id.iv_my);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_main);
    }


    /**
     * A logged-in user goes straight to ActivityQrcode; anyone else is sent to ActivityLogin
     * instead.
     */
    public void showQRCode() {
        if (sharePreferenceLogin.getLoginStatus()) {
            transAty(ActivityQrcode.class);
        } else {
            transAty(ActivityLogin.class);
        }
    }

}
