// Stand-in for the payment SDK's missing part (not served): the bound card list. The card query and the unbinding
// are not sent.
package com.chinaums.pppay;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class SelectBankCardActivity extends BasicActivity {
    public String cardList, sourcePage;
    public int retryCount;
    public Handler handler = new Handler();
    TextView cardsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourcePage = extra("pageFrom");
        cardsText = add(new TextView(this));
        queryBankCards(this);
    }

    public void reload() {
        queryBankCards(this);
    }

    public void showCards() {
        cardsText.setText(cardList);
    }

    public void showPicker() {
        cardsText.setText(String.valueOf(bankCards.size()));
    }

    public static void queryBankCards(SelectBankCardActivity a) {
    }

    public static void removeCard(SelectBankCardActivity a, String cardNo, boolean flag) {
    }
}
