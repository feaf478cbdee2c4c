/*
 * Shows the progress of one card application, handed over by the launching screen, as four steps
 * (submitted, reviewed, card opened, card received) plus a summary label. beforeLayout loads the
 * stored parameter info and takes the application bean from the Intent's "data" extra.
 * onCreatebindView looks up the views and wires the button, and onCreateInitView then writes the
 * bean's order number and name and paints each step from the bean's status code. onCreateInitView
 * needs both earlier steps to have run, because it reads the bean and the view fields they set.
 * The single button only closes the screen.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QueryNewCardBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

/**
 * 卡片申请进度详情
 */
public class ActivityCardProgressDetail extends NormalTitleActivity implements View.OnClickListener {

    /**
     * Starts as a fresh bean that is passed to parseAllInfo in beforeLayout and then replaced by
     * the cast result.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    /**
     * tv_data_submit, tv_check_progress, tv_make_progress and tv_recieve_card each get a text and
     * a done or pending colour, while tv_cardprogress_msg shows the label of the furthest step
     * reached.
     */
    private TextView tv_aty_cardprogress_plateNo,tv_aty_cardprogress_name,tv_aty_cardprogress_orgnization,tv_data_submit, tv_check_progress, tv_make_progress, tv_recieve_card, tv_cardprogress_msg;

    /**
     * Markers for the first three steps only; the receive step has no icon and is signalled
     * through the colour of tv_recieve_state instead.
     */
    private ImageView iv_data_submit,iv_check_progress,iv_make_progress;

    private TextView tv_recieve_state;

    private Button btn_submit;
    /**
     * Read from the Intent's "data" extra; every update in onCreateInitView dereferences it, so a
     * launch without that extra fails there.
     */
    private QueryNewCardBean.NewCardApplyListBean newCardBean;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        // The views must be inflated here for the findViewById calls in onCreatebindView to return
        // them; before setContentView they return null.
        setContentView(R.layout.activity_cardprogress_details);
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // parseAllInfo receives the stored parameter string and the current bean, and its return
        // value is cast back to LoadQrcodeParamBean.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        // The extra must be a Serializable NewCardApplyListBean; any other type makes this cast
        // throw ClassCastException, and a missing extra leaves newCardBean null.
        newCardBean = (QueryNewCardBean.NewCardApplyListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The only handled id; pressing it closes this screen without changing anything.
            case R.id.btn_submit:
                finish();
                break;
        }
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aty_carefulparent_title));
        tv_aty_cardprogress_plateNo.setText(newCardBean.getOrderNo());
        tv_aty_cardprogress_name.setText(newCardBean.getName());
        // Each status from "01" to "05" marks one more step as done, except that "01" and "02"
        // paint the same screen. A done step gets the aty_cardprogress_msg_text colour and the
        // card_progress_circle icon, and a pending one gets comon_text_black_normal and the gray
        // circle. Each branch writes every step view, so the result does not depend on the layout
        // defaults. Any other code matches no branch and leaves the layout as inflated, and a null
        // status throws NullPointerException on equals.
        if(newCardBean.getStatus().equals("01")){
            tv_cardprogress_msg.setText("已提交");
            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("未审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_make_progress.setText("未开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));

            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
        }else if(newCardBean.getStatus().equals("02")){
            tv_data_submit.setText("已提交");
            tv_cardprogress_msg.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("未审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_make_progress.setText("未开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));

            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
        }else if(newCardBean.getStatus().equals("03")){
            tv_cardprogress_msg.setText("已审核");
            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("已审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_make_progress.setText("未开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));

            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
        }else if(newCardBean.getStatus().equals("04")){
            tv_cardprogress_msg.setText("已开卡");
            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("已审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_make_progress.setText("已开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));

            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
        }else if(newCardBean.getStatus().equals("05")){
            tv_cardprogress_msg.setText("已领卡");
            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("已审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_make_progress.setText("已开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_recieve_card.setText("已领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));

            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.app_theme));
        }
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        // Every view that onCreateInitView writes must exist in activity_cardprogress_details, or
        // its field stays null and the write throws.
        tv_aty_cardprogress_plateNo = (TextView) findViewById(R.id.tv_aty_cardprogress_plateNo);
        tv_aty_cardprogress_name = (TextView) findViewById(R.id.tv_aty_cardprogress_name);
        tv_aty_cardprogress_orgnization = (TextView) findViewById(R.id.tv_aty_cardprogress_orgnization);
        tv_data_submit = (TextView) findViewById(R.id.tv_data_submit);
        tv_check_progress = (TextView) findViewById(R.id.tv_check_progress);
        tv_make_progress = (TextView) findViewById(R.id.tv_make_progress);
        tv_recieve_card = (TextView) findViewById(R.id.tv_recieve_card);
        tv_cardprogress_msg = (TextView) findViewById(R.id.tv_cardprogress_msg);
        iv_data_submit = (ImageView) findViewById(R.id.iv_data_submit);
        iv_check_progress = (ImageView) findViewById(R.id.iv_check_progress);
        iv_make_progress = (ImageView) findViewById(R.id.iv_make_progress);
        tv_recieve_state = (TextView) findViewById(R.id.tv_recieve_state);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        // Clicks are routed to this activity's onClick, which switches on the view id.
        btn_submit.setOnClickListener(this);
    }

}
