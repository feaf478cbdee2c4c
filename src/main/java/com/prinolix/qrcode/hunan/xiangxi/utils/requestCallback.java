/*
 * Maps Retrofit's two outcomes for an ackBean<T> reply onto onSuccess or onError. A transport or
 * decoding failure, a non-2xx status, a missing body or common block, a return code other than
 * "S0000", and any exception raised while checking all end in onError with a message. Only an
 * "S0000" reply passes the unwrapped content to onSuccess, and it always passes fromCache as
 * false.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils;

import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackCommonBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply only onError and onSuccess. T is the content type, while Retrofit works with
 * the full ackBean<T>.
 */
public abstract class requestCallback<T> implements Callback<ackBean<T>> {

    @Override
    public void onFailure(Call<ackBean<T>> call, Throwable t) {
        // Network errors, timeouts and Gson conversion failures arrive here, with the throwable's
        // message appended to a fixed prefix.
        onError("获取信息有误 ： " + t.getMessage());
    }

    @Override
    public void onResponse(Call<ackBean<T>> call, Response<ackBean<T>> response) {

        try {
            if (response == null)
            {
                onError("服务器出错！");
            }
            if (response.isSuccessful()) {
                ackBean<T> body = response.body();
                if (body == null) {
                    onError("获取信息错误！");
                } else {
                    ackCommonBean retCommon = body.getCommon();
                    T retContent =body.getRetContent();
                    if (retCommon == null) {
                        onError("获取信息错误！");
                    } else {
                        LogUtils.e(getClass().getName(),"---> code  = "+retCommon.toString());
                        // A null return code would throw here, and the outer catch would then
                        // report it as a generic error.
                        if (retCommon.getRetCode().equals("S0000")) {
                            //取出数据正常返回
                            try {
                                // Logging is guarded on its own so that null content, whose
                                // toString throws, still reaches onSuccess. onSuccess can
                                // therefore receive null.
                                LogUtils.e(getClass().getName(),"---> ack data  = "+retContent.toString());
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            onSuccess(retContent, false);
                        } else {
                            //错误的情况，显示错误的信息
                            onError(retCommon.getRetMsg());
                        }
                    }
                }
            } else {
                onError("服务器错误！");
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("----> exception = "+ e.getMessage());
            // Exceptions thrown from the subclass's onSuccess are also caught here, so a failing
            // success handler is reported once more through onError.
            onError("获取信息错误！");
        }
    }

    /**
     * 请求失败的回调
     *
     * @param errorMsg
     */
    public abstract void onError(String errorMsg);

    /**
     * 请求成功的回调
     *
     * @param response
     */
    public abstract void onSuccess(T response, boolean fromCache);
}
