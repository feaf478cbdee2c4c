// Stand-in for the payment SDK's missing part (not served): the base of every response message.
package com.chinaums.pppay.net.base;

public abstract class BaseResponse {

    /** The reply code (some messages give their message here). */
    public abstract String a();

    /** The reply message (some messages give their code here). */
    public abstract String b();

    /** True when the reply reports an error. */
    public abstract boolean c();

    public boolean isSuccess() {
        return !c();
    }

    public boolean isPasswordWrong() {
        return "0001".equals(a());
    }

    public String getMessage() {
        return b();
    }
}
