// Stand-in for the payment SDK's missing part (not served): the keypad's input field. encrypt gives a one-way
// digest of the key and the typed text.
package com.chinaums.securitykeypad;

import android.content.Context;
import android.widget.EditText;

public class SecurityEditText extends EditText {

    public SecurityEditText(Context context) {
        super(context);
    }

    public String encrypt(String keyType, String keyId) {
        return SecurityKeyGenerator.digest(keyType + ":" + keyId + ":" + getText());
    }
}
