/*
 * Handles the password-check reply for DisplayViewPayActivity. On success it posts message 4 to
 * the activity's handler, closes any open dialog, and on a wrong password shows a toast and calls
 * access$4800. On error only two codes get the same treatment.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.widget.Toast;

import com.chinaums.pppay.message.PasswordResponse;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;

final class DisplayPasswordCallback extends ResponseCallback {
  final DisplayViewPayActivity activity;

  DisplayPasswordCallback(DisplayViewPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeout(Context paramContext) {
    super.onTimeout(paramContext);
  }

  @Override
  public final void onSuccess(final Context paramContext, BaseResponse paramBaseResponse) {
    final PasswordResponse localPasswordResponse = (PasswordResponse) paramBaseResponse;
    // The message is posted before the dialog check, so it goes out whether or not the password
    // was wrong.
    this.activity.handler.sendEmptyMessage(4);
    if ((this.activity.dialog != null) && (this.activity.dialog.isShowing()))
      this.activity.dialog.dismiss();
    // A fixed Chinese-language toast is used rather than a server message.
    if (localPasswordResponse.isPasswordWrong()) {
      Toast.makeText(this.activity, "密码输入错误了", Toast.LENGTH_LONG).show();
      DisplayViewPayActivity.access$4800(this.activity);
    }
  }

  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse) {
      // Only codes "11111111" and "0001" show a toast and call access$4800; all other errors are
      // ignored here. The code must be non-null.
      if (paramString1.equals("11111111") || paramString1.equals("0001")) {
          Toast.makeText(this.activity, paramString2, Toast.LENGTH_LONG).show();
          DisplayViewPayActivity.access$4800(this.activity);
      }
  }
}
