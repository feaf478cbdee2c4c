/*
 * Click listener that finishes the held WebViewActivity.
 */
package com.chinaums.pppay;

import android.view.View;

final class WebViewCloseListener implements View.OnClickListener {
  final WebViewActivity activity;

  WebViewCloseListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView) {
    this.activity.finish();
  }
}
