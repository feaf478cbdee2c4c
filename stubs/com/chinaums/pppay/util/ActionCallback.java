// Stand-in for the payment SDK's missing part (not served): a dialog button's action. Implementors override one of the four names;
// the dialog calls onAction, which falls through to the one overridden.
package com.chinaums.pppay.util;

public interface ActionCallback {

    default void onAction() {
        execute();
    }

    default void execute() {
        onDone();
    }

    default void onDone() {
        onConfirm();
    }

    default void onConfirm() {
    }
}
