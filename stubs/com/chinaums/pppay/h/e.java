package com.chinaums.pppay.h;

/**
 * Stand-in for the unified-pay plugin (not served): a pay request, a = the pay data, b = the
 * channel ("02" Alipay, "03" UnionPay QuickPass).
 */
public class e {
    public String a;
    public String b;
}
