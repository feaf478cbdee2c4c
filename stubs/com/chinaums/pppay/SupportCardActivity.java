// Stand-in for the payment SDK's missing part (not served): the list of banks the pay service supports.
package com.chinaums.pppay;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.chinaums.pppay.model.BankInfo;

import java.util.ArrayList;
import java.util.Comparator;

public class SupportCardActivity extends BasicActivity {
    public ListView bankListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankListView = add(new ListView(this));
    }

    public static ArrayList groupByInitial(ArrayList<BankInfo> banks) {
        return new ArrayList(banks);
    }

    public class InitialComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    public class BankListAdapter extends TextListAdapter {
        public BankListAdapter(Context context, ArrayList list) {
            super(list);
        }
    }
}
