// Stand-in for the payment SDK's missing part (not served): the security keypad's events (the pay screens override
// the ones they need).
package com.chinaums.securitykeypad;

public interface KeyboardListener {

    default void onStart() {
    }

    default void onShow() {
    }

    default void onInput(int key) {
    }

    default void onClick(int key) {
    }

    default void onFinish() {
    }

    default void onKeypadAction() {
    }

    default void onKeypadVersion(int version) {
    }
}
