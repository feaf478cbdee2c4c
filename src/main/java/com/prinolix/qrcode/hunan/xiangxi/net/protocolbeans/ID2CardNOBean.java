/*
 * Parses a fixed-width string into a list of card numbers. The list is replaced wholesale by
 * Phrase, by setList or by a constructor.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class ID2CardNOBean implements Serializable {

  private ArrayList<String> list = new ArrayList<>();

  /**
   * Reads a two-digit decimal count, then that many 16-character records starting at index 2, and
   * keeps the trimmed last 8 characters of each record. For example, "01AAAAAAAA12345678" yields
   * [12345678]. Null or empty input throws. A bad count or a too-short string prints the trace and
   * keeps the records parsed so far.
   */
  public void Phrase(String s){
    if (s == null || "".equals(s)){
      throw new NullPointerException("can not pharse null or \"\" string, check you code!");
    }

    ArrayList<String> l = new ArrayList<>();
    try {
      int number = Integer.parseInt(s.substring(0, 2));
      for (int i=0;i<number;i++){
        l.add(s.substring(i*16 + 2, i*16 + 18).substring(8, 16).trim());
      }

    }catch (NumberFormatException e){
      e.printStackTrace();
    }catch (IndexOutOfBoundsException e){
      e.printStackTrace();
    }
    setList(l);
  }


  public ID2CardNOBean() {
  }

  public ID2CardNOBean(ArrayList<String> list) {
    setList(list);
  }

  public ID2CardNOBean(String s) {
    Phrase(s);
  }

  public ArrayList<String> getList() {
    return list;
  }

  public boolean isEmpty(){
    return list.isEmpty();
  }

  public void setList(ArrayList<String> list) {
    this.list = list;
  }

}
