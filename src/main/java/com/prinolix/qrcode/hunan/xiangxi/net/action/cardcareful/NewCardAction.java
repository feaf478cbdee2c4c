/*
 * Submits new card applications of four kinds through the same newCard request; they differ only
 * in the card type code and the extra document fields placed in the body. The constructor parses
 * the ParentActivity's stored parameter info once. Each send method copies that bean's city QR
 * param version into a fresh head, together with the stored login uid and token. Every method
 * builds its body, subscribes on a new thread, and posts the parsed reply or the error message to
 * the UI thread, reporting through the one Inter_newcard listener.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action.cardcareful;

import android.app.Activity;
import android.util.Log;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.NewCardRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class NewCardAction {

    public Activity activity;

    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    /**
     * One listener serves all four send methods, so a caller with several requests in flight
     * cannot tell from a callback which one it answers.
     */
    public Inter_newcard inter;

    /**
     * onNewCardSucces gets the reply parsed by JsonComomUtils.parseJson into a list of strings;
     * onNewCardFaild gets the throwable's message, which may be null.
     */
    public interface Inter_newcard {
        public void onNewCardSucces(ArrayList<String> getinfo);

        public void onNewCardFaild(String message);
    }

    public NewCardAction(Activity activity, Inter_newcard inter) {
        this.inter = inter;
        this.activity = activity;

        // The activity must be a ParentActivity or this cast throws; the bean is parsed once, so
        // all later requests share the param version stored at construction.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    /**
     * Sets card type "01" and only the two ID card images and the personal fields; unlike the
     * other three methods it sets no face photo and no extra document.
     */
    public void sendNormalAction(String idCardFront, String idCardBack, String name, String phoneNum, String idCard) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");

        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        // Read from the bean parsed in the constructor, so the stored params must include a city
        // QR param config before this class is built.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final NewCardRequestBody body = new NewCardRequestBody();
        // The card type code is the only value fixed in the body; the personal fields are copied
        // from the arguments unchanged.
        body.setCardType("01");
        body.setIdCardFront(idCardFront);
        body.setIdCardBack(idCardBack);
        body.setName(name);
        body.setPhoneNum(phoneNum);
        body.setIdCard(idCard);

        // head and body are final so the anonymous classes can capture them; the method returns at
        // once and the result arrives only through inter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").newCard(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String getinfo) {

                        // The raw reply is logged under tag YC before parsing; the same label is
                        // used by all four methods.
                        Log.e("YC", "新办卡=" + getinfo);

                        // Parsing is done inside the posted runnable, so both it and the listener
                        // call run on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                inter.onNewCardSucces(list);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the message text reaches the listener, not the throwable.
                                inter.onNewCardFaild(e.getMessage());
                            }
                        });
                    }

                    // Nothing is done on completion; the reply was handled in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).start();
    }

    /**
     * Sets card type "04" and adds loveCard and facePhoto to the body alongside the ID card images
     * and personal fields; the reply handling matches sendNormalAction.
     */
    public void sendLoveAction(String idCardFront, String idCardBack, String loveCard, String facePhoto, String name, String phoneNum, String idCard) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");

        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final NewCardRequestBody body = new NewCardRequestBody();
        body.setCardType("04");
        body.setIdCardFront(idCardFront);
        body.setIdCardBack(idCardBack);
        // loveCard is set only by this method; facePhoto is shared with sendOldAction and
        // sendStudentAction.
        body.setLoveCard(loveCard);
        body.setFacePhoto(facePhoto);

        body.setName(name);
        body.setPhoneNum(phoneNum);
        body.setIdCard(idCard);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same newCard endpoint as the other three methods; only the body contents tell
                // the requests apart.
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").newCard(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String getinfo) {

                        // Same log label as sendNormalAction, so the log does not show which card
                        // type was sent.
                        Log.e("YC", "新办卡=" + getinfo);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                inter.onNewCardSucces(list);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inter.onNewCardFaild(e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).start();
    }

    /**
     * Sets card type "03" and adds oldCard and facePhoto; otherwise identical to sendLoveAction.
     */
    public void sendOldAction(String idCardFront, String idCardBack, String oldCard, String facePhoto, String name, String phoneNum, String idCard) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");

        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final NewCardRequestBody body = new NewCardRequestBody();
        body.setCardType("03");
        body.setIdCardFront(idCardFront);
        body.setIdCardBack(idCardBack);
        // oldCard takes the place that loveCard or studentCard fill in the sibling methods.
        body.setOldCard(oldCard);
        body.setFacePhoto(facePhoto);

        body.setName(name);
        body.setPhoneNum(phoneNum);
        body.setIdCard(idCard);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").newCard(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String getinfo) {

                        Log.e("YC", "新办卡=" + getinfo);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                inter.onNewCardSucces(list);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inter.onNewCardFaild(e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).start();
    }

    /**
     * Sets card type "02" and adds studentCard and facePhoto; otherwise identical to
     * sendLoveAction.
     */
    public void sendStudentAction(String idCardFront, String idCardBack, String studentCard, String facePhoto, String name, String phoneNum, String idCard) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");

        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final NewCardRequestBody body = new NewCardRequestBody();
        body.setCardType("02");
        body.setIdCardFront(idCardFront);
        body.setIdCardBack(idCardBack);
        // studentCard is the only field besides the type code that distinguishes this body from
        // sendOldAction's.
        body.setStudentCard(studentCard);
        body.setFacePhoto(facePhoto);

        body.setName(name);
        body.setPhoneNum(phoneNum);
        body.setIdCard(idCard);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").newCard(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String getinfo) {

                        Log.e("YC", "新办卡=" + getinfo);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                // Success and failure use the same callbacks as the other send
                                // methods.
                                inter.onNewCardSucces(list);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inter.onNewCardFaild(e.getMessage());
                            }
                        });
                    }

                    // Completion is ignored because onNext already delivered the reply.
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).start();
    }
}
