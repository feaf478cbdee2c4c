// Stand-in for the payment SDK's missing part (not served): a screen only opened by the pay pieces (its content is absent).
package com.chinaums.pppay;

public class MicroFreePwdAvtivity extends BasicActivity {
}
