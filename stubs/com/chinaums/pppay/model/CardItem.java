// Stand-in for the payment SDK's missing part (not served): a record the pay service returns (no member is read here).
package com.chinaums.pppay.model;

public class CardItem {
}
