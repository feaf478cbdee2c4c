package com.chinaums.pppay.h;

/**
 * Stand-in for the unified-pay plugin (not served): the listener that receives a payment's result
 * code ("0000" paid) and message.
 */
public interface c_2 {
    void onResult(String resultCode, String message);
}
