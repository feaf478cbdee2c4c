package com.prinolix.qrcode.hunan.xiangxi.event;

/**
 * The back end's answer to a supplement result confirmation.
 */
public class SupplementResultConfirmSuccessEvent {
    private boolean success;

    public SupplementResultConfirmSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
