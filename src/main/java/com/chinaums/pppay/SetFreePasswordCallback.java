/*
 * Handles the reply to setting a password-free amount in ActivityInputPayPassword. On a "0000"
 * code it shows a success message, caches freePwdValue when allowed, and finishes with result code
 * 1000 and the value. On timeout or error it runs the default handling and then finishes.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.cache.BindCardCache;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.LoginResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class SetFreePasswordCallback extends ResponseCallback {
  final ActivityInputPayPassword activity;

  SetFreePasswordCallback(ActivityInputPayPassword activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeout(Context paramContext) {
    // Base timeout handling runs first, then the activity closes without a result.
    super.onTimeout(paramContext);
    this.activity.finish();
  }

  @Override
  public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse) {
    LoginResponse res = (LoginResponse)paramBaseResponse;

    // A non-"0000" or empty code leaves the activity open and shows nothing.
    if ((!TextUtils.isEmpty(res.responseCode)) && (res.responseCode.equals("0000"))) {
      MessageUtil.showMessage(paramContext, this.activity.getResources().getString(StringRes.Set_free_password_threshold_success));
      // The value is cached only when it is non-null and CommonUtil.isCacheDisabled is false.
      if ((this.activity.freePwdValue != null) && (!CommonUtil.isCacheDisabled(this.activity))) {
        BindCardCache.saveFreePwdValue(paramContext, this.activity.freePwdValue);
      }

      Intent localIntent = new Intent();
      localIntent.putExtra("userFreePwdSetResult", 1);
      localIntent.putExtra("userFreePwdValue", this.activity.freePwdValue);
      // Result code 1000 carries userFreePwdSetResult 1 and the value, which may be null.
      this.activity.setResult(1000, localIntent);
      this.activity.finish();
    }
  }

  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse) {
      // Base error handling runs before the activity is finished.
      super.onError(paramContext, paramString1, paramString2, paramBaseResponse);
      this.activity.finish();
  }
}
