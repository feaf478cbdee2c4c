// Stand-in for the payment SDK's missing part (not served): the add-card screen.
package com.chinaums.pppay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

public class AddCardActivity extends BasicActivity {
    public String cardName;
    public EditText cardNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNameEdit = add(new EditText(this));
    }

    /** Goes on to the SMS check with the card elements the bank asks for. */
    public static void access$3900(AddCardActivity a, Bundle cardElements, String s1, String s2, String s3, String s4, String s5, String s6) {
        a.startActivity(new Intent(a, VerifySmsCodeActivity.class).putExtras(cardElements).putExtra("pageFrom", a.extra("pageFrom")));
    }
}
