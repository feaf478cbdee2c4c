// Stand-in for the payment SDK's missing part (not served): a dialog button's action; the dialog calls onAction.
package com.chinaums.pppay.util;

public interface ActionCallback {

    void onAction();
}
