/*
 * Holds one third-party order record in memory, with its two circle status flags stored as 0/1
 * ints. Two InsertItem overloads fill every field through the setters. The int overload rejects
 * any flag other than 0 or 1 before it assigns anything, and the boolean overload maps true and
 * false to TRUE_HERE and FALSE_HERE. setTac shortens the TAC by the same rule as DBPayItemHolder,
 * and toString prints all nine fields.
 */
package com.prinolix.qrcode.hunan.xiangxi.db;

public class DBThirdItemHolder {
    private String Order_Time;
    private String Order_NO;
    private String Order_Seq;
    private String Order_Amount;
    private String Publish_CardNO;
    private String BankCardID;
    /**
     * Unlike in DBPayItemHolder, these ints can also be set directly through setStatus_Circle and
     * setStatus_Circle_Report, which do no range check.
     */
    private int    Status_Circle;
    private int    Status_Circle_Report;
    private String Tac;

    public     static final int           TRUE_HERE = 1,
                                          FALSE_HERE = 0;

    public void InsertItem(String OrderTime, String OrderNO, String OrderSeq,
                           String OrderACount, String PublishCardNo,
                           String BankCardNo,
                           int IsStatus_Circle,
                           int IsStatus_Circle_Report,
                           String Tac) throws DBTypeException {


        // Both flags are checked before any setter runs, so a DBTypeException leaves every field
        // unchanged.
        if (
                FALSE_HERE != IsStatus_Circle
                        && TRUE_HERE != IsStatus_Circle
                ) {
            throw new DBTypeException("sqlite do not have boolean type, user int define int , so must input 0 or 1!");
        }
        if (
                FALSE_HERE != IsStatus_Circle_Report
                        && TRUE_HERE != IsStatus_Circle_Report
                ) {
            throw new DBTypeException("sqlite do not have boolean type, user int define int , so must input 0 or 1!");
        }

        //  赋值
        setOrder_Time(OrderTime);
        setOrder_NO(OrderNO);
        setOrder_Seq(OrderSeq);
        setOrder_Amount(OrderACount);
        setPublish_CardNO(PublishCardNo);
        setBankCardID(BankCardNo);
        // The values are already known to be 0 or 1 here, so the unchecked int setters are enough.
        setStatus_Circle(IsStatus_Circle);
        setStatus_Circle_Report(IsStatus_Circle_Report);
        setTac(Tac);
    }

    /**
     * Needs no validation; the flags go through set_isStatus_Circle and
     * set_isStatus_Circle_Report, which store TRUE_HERE or FALSE_HERE.
     */
    public void InsertItem(String OrderTime, String OrderNO, String OrderSeq,
                           String OrderACount, String PublishCardNo,
                           String BankCardNo,
                           boolean IsStatus_Circle,
                           boolean IsStatus_Circle_Report,
                           String Tac) {


        //  赋值
        setOrder_Time(OrderTime);
        setOrder_NO(OrderNO);
        setOrder_Seq(OrderSeq);
        setOrder_Amount(OrderACount);
        setPublish_CardNO(PublishCardNo);
        setBankCardID(BankCardNo);
        set_isStatus_Circle(IsStatus_Circle);
        set_isStatus_Circle_Report(IsStatus_Circle_Report);
        setTac(Tac);
    }

    public String getBankCardID() {
        return BankCardID;
    }

    public String getOrder_Amount() {
        return Order_Amount;
    }

    public String getOrder_NO() {
        return Order_NO;
    }

    public String getOrder_Seq() {
        return Order_Seq;
    }

    public String getOrder_Time() {
        return Order_Time;
    }

    public String getPublish_CardNO() {
        return Publish_CardNO;
    }

    public int getStatus_Circle() {
        return Status_Circle;
    }

    public int getStatus_Circle_Report() {
        return Status_Circle_Report;
    }

    public String getTac() {
        return Tac;
    }

    /**
     * Reports true only for a stored value of exactly 1, so any other int set through
     * setStatus_Circle reads as false.
     */
    public boolean isStatus_Circle() {
        return (1 == Status_Circle);
    }

    public boolean isStatus_Circle_Report() {
        return (1 == Status_Circle_Report);
    }

    public void setBankCardID(String bankCardID) {
        BankCardID = bankCardID;
    }

    public void setOrder_Amount(String order_Amount) {
        Order_Amount = order_Amount;
    }

    public void setOrder_NO(String order_NO) {
        Order_NO = order_NO;
    }

    public void setOrder_Seq(String order_Seq) {
        Order_Seq = order_Seq;
    }

    public void setOrder_Time(String order_Time) {
        Order_Time = order_Time;
    }

    public void setPublish_CardNO(String publish_CardNO) {
        Publish_CardNO = publish_CardNO;
    }

    /**
     * Stores the int as given with no 0/1 check; only the int overload of InsertItem enforces that
     * range.
     */
    public void setStatus_Circle(int status_Circle) {
        Status_Circle = status_Circle;
    }

    public void setStatus_Circle_Report(int status_Circle_Report) {
        Status_Circle_Report = status_Circle_Report;
    }

    /**
     * Same rule as DBPayItemHolder.setsTac: null becomes "00000000", empty becomes "12345678", and
     * anything longer than eight characters keeps its last eight, e.g. "AB12345678" becomes
     * "12345678".
     */
    public void setTac(String tac) {

        String value = tac;
        if (null == value) {
            value = "00000000";
        }

        if (value.isEmpty()) {
            value = "12345678";
        }
        if (value.length() > 8) {
            value = value.substring(value.length() - 8);
        }

        Tac = value;
    }

    public void set_isStatus_Circle(boolean status_Circle) {
        if(true == status_Circle){
            setStatus_Circle(TRUE_HERE);
        }else{
            setStatus_Circle(FALSE_HERE);
        }
    }

    public void set_isStatus_Circle_Report(boolean status_Circle_Report) {

        if(true == status_Circle_Report){
            setStatus_Circle_Report(TRUE_HERE);
        }else{
            setStatus_Circle_Report(FALSE_HERE);
        }
    }

    /**
     * Strings are wrapped in quotes and ints are not, so a null string field prints as 'null'
     * inside quotes.
     */
    @Override
    public String toString() {
        return "DBThirdItemHolder{" +
                "Order_Time='" + Order_Time + '\'' +
                ", Order_NO='" + Order_NO + '\'' +
                ", Order_Seq='" + Order_Seq + '\'' +
                ", Order_Amount='" + Order_Amount + '\'' +
                ", Publish_CardNO='" + Publish_CardNO + '\'' +
                ", BankCardID='" + BankCardID + '\'' +
                ", Status_Circle=" + Status_Circle +
                ", Status_Circle_Report=" + Status_Circle_Report +
                ", Tac='" + Tac + '\'' +
                '}';
    }
}
