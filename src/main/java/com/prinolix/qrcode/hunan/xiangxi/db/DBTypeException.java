/*
 * Checked exception thrown when a 0/1 flag gets any other value.
 */
package com.prinolix.qrcode.hunan.xiangxi.db;

//用作于数据库类型定义异常
public class DBTypeException extends Exception{
    public DBTypeException(){}

    public DBTypeException(String detailMessage) {
        super(detailMessage);
    }
}
