/*
 * Opens the app's SQLite database for writing through DBHelper when constructed and keeps the
 * handle, which callers fetch with getmDB and may close with CloseDB.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DB {
    private Context mContext = null;
    private SQLiteDatabase mDB = null;

    public DB(Context context){
        mContext = context;
        mDB = new DBHelper(mContext).getWritableDatabase();
    }

    public void CloseDB(){
        if (null != mDB){
            mDB.close();
        }
    }

    public SQLiteDatabase getmDB() {
        return mDB;
    }
}
