/*
 * Holds one pay-order record in memory and keeps its three status flags as 0/1 ints, to match the
 * INTEGER status columns that DB_SqliteCharge defines. Both InsertItem overloads fill every field
 * except sFromBack through the setters. The setters' rules therefore also apply when a whole
 * record is loaded: booleans become TRUE_HERE or FALSE_HERE, and the TAC is cut to eight
 * characters. The int overload checks all three flags before it assigns anything, so a rejected
 * call leaves the holder as it was. The is… accessors turn the stored ints back into booleans.
 */
package com.prinolix.qrcode.hunan.xiangxi.db;

public class DBPayItemHolder {

    private String sOrderTime = null;
    private String sOrderNO = null;
    private String sOrderSeq = null;
    private String sPublishCardId = null;
    private String sOrderAmount = null;
    private String sPayMethod = null;
    private String sTac = null;
    /**
     * The three status ints start at FALSE_HERE and are only written through boolean setters, so
     * they hold either 0 or 1.
     */
    private int iOrderPayStatus = 0;
    private int iOrderCircleStatus = 0;
    private int iOrderCompleteStatus = 0;
    private String sBankTN = null;
    /**
     * Stays null unless setsFromBack is called; neither InsertItem overload touches it.
     */
    private String sFromBack = null;

    /**
     * Value stored for a true flag; the is… accessors compare against the literal 1, so the two
     * must stay equal.
     */
    public static final int TRUE_HERE = 1;
    public static final int FALSE_HERE = 0;

    // sqlite 没有bollean 类型，所以需要使用 int  格式定义int，是需要1或0值
    public void InsertItem(String orderTime, String orderNO, String OrderSeq,
                           String PublishCardId,
                           String OrderAmount,
                           String PayMethod, String Tac,
                           int OrderPayStatus,
                           int OrderCircleStatus,
                           int OrderCompleteStatus,
                           String BankTime
    ) throws DBTypeException {


        // Each check rejects any value other than 0 or 1 (for example 2 or -1 throws
        // DBTypeException); all three run before the first setter, so no field is half-updated.
        if (
                FALSE_HERE != OrderPayStatus
                        && TRUE_HERE != OrderPayStatus
                ) {
            throw new DBTypeException("sqlite do not have boolean type, user int define int , so must input 0 or 1!");
        }
        if (
                FALSE_HERE != OrderCircleStatus
                        && TRUE_HERE != OrderCircleStatus
                ) {
            throw new DBTypeException("sqlite do not have boolean type, user int define int , so must input 0 or 1!");
        }
        if (
                FALSE_HERE != OrderCompleteStatus
                        && TRUE_HERE != OrderCompleteStatus
                ) {
            throw new DBTypeException("sqlite do not have boolean type, user int define int , so must input 0 or 1!");
        }


        //  赋值
        setsOrderTime(orderTime);
        setsOrderNO(orderNO);
        setsOrderSeq(OrderSeq);
        setsPublishCardId(PublishCardId);
        setsOrderAmount(OrderAmount);
        setsPayMethod(PayMethod);
        setsTac(Tac);
        // Going back through the boolean setter stores exactly TRUE_HERE or FALSE_HERE.
        setiOrderPayStatus((TRUE_HERE == OrderPayStatus));
        setiOrderCircleStatus((TRUE_HERE == OrderCircleStatus));
        setiOrderCompleteStatus((TRUE_HERE == OrderCompleteStatus));
        // The BankTime argument is what ends up in sBankTN.
        setsBankTN(BankTime);

    }

    /**
     * No validation is needed here because every boolean maps to 0 or 1; otherwise it assigns the
     * same fields in the same order as the int overload.
     */
    public void InsertItem(String orderTime, String orderNO, String OrderSeq,
                           String PublishCardId,
                           String OrderAmount,
                           String PayMethod, String Tac,
                           boolean OrderPayStatus,
                           boolean OrderCircleStatus,
                           boolean OrderCompleteStatus,
                           String BankTime
    ) {

        //  赋值
        setsOrderTime(orderTime);
        setsOrderNO(orderNO);
        setsOrderSeq(OrderSeq);
        setsPublishCardId(PublishCardId);
        setsOrderAmount(OrderAmount);
        setsPayMethod(PayMethod);
        setsTac(Tac);
        setiOrderPayStatus((OrderPayStatus));
        setiOrderCircleStatus((OrderCircleStatus));
        setiOrderCompleteStatus((OrderCompleteStatus));
        setsBankTN(BankTime);
    }

    public int getiOrderCircleStatus() {
        return iOrderCircleStatus;
    }

    public int getiOrderCompleteStatus() {
        return iOrderCompleteStatus;
    }

    public int getiOrderPayStatus() {
        return iOrderPayStatus;
    }

    public String getsBankTN() {
        return sBankTN;
    }

    public String getsFromBack() {
        return sFromBack;
    }

    public String getsOrderAmount() {
        return sOrderAmount;
    }

    public String getsOrderNO() {
        return sOrderNO;
    }

    public String getsOrderSeq() {
        return sOrderSeq;
    }

    public String getsOrderTime() {
        return sOrderTime;
    }

    public String getsPayMethod() {
        return sPayMethod;
    }

    public String getsPublishCardId() {
        return sPublishCardId;
    }

    public String getsTac() {
        return sTac;
    }

    /**
     * True only when the stored int is exactly 1.
     */
    public boolean isOrderCircleStatus() {
        return (1 == iOrderCircleStatus);
    }

    public boolean isOrderCompleteStatus() {
        return (1 == iOrderCompleteStatus);
    }

    public boolean isOrderPayStatus() {
        return (1 == iOrderPayStatus);
    }

    public void setiOrderCircleStatus(boolean boolHere) {
        if (boolHere) {
            iOrderCircleStatus = TRUE_HERE;
        } else {
            iOrderCircleStatus = FALSE_HERE;
        }
    }

    public void setiOrderCompleteStatus(boolean boolHere) {
        if (boolHere) {
            iOrderCompleteStatus = TRUE_HERE;
        } else {
            iOrderCompleteStatus = FALSE_HERE;
        }
    }

    public void setiOrderPayStatus(boolean boolHere) {
        if (boolHere) {
            iOrderPayStatus = TRUE_HERE;
        } else {
            iOrderPayStatus = FALSE_HERE;
        }
    }

    public void setsBankTN(String sBankTTN) {
        this.sBankTN = sBankTTN;
    }

    /**
     * Stores the marker string "FROMBACK" for true and null for false, in line with the FROMBACK
     * column whose default is NULL.
     */
    public void setsFromBack(boolean boolHere) {
        if (boolHere) {
            sFromBack = "FROMBACK";
        } else {
            sFromBack = null;
        }
    }

    public void setsOrderAmount(String sOrderAmount) {
        this.sOrderAmount = sOrderAmount;
    }

    public void setsOrderNO(String sOrderNo) {
        this.sOrderNO = sOrderNo;
    }

    public void setsOrderSeq(String sOrderSeq) {
        this.sOrderSeq = sOrderSeq;
    }

    public void setsOrderTime(String sOrderTime) {
        this.sOrderTime = sOrderTime;
    }

    public void setsPayMethod(String sPayMethod) {
        this.sPayMethod = sPayMethod;
    }

    public void setsPublishCardId(String sPublishCardId) {
        this.sPublishCardId = sPublishCardId;
    }

    /**
     * Normalises the TAC to at most eight characters: null becomes "00000000", an empty string
     * becomes "12345678", and longer values keep their last eight characters, e.g. "1234567890"
     * becomes "34567890"; shorter non-empty values such as "ABC" are kept unchanged.
     */
    public void setsTac(String sTac) {

        String tac = sTac;
        // Null is handled first so that the isEmpty and length calls below never see null.
        if (null == tac) {
            tac = "00000000";
        }

        if (tac.isEmpty()) {
            tac = "12345678";
        }
        if (tac.length() > 8) {
            tac = tac.substring(tac.length() - 8);
        }

        this.sTac = tac;
    }
}
