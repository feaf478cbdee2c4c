// Stand-in for the payment SDK's missing part (not served): the signed-in user's token.
package com.chinaums.pppay.model;

public class TokenInfo {
    public String cardSummary;
}
