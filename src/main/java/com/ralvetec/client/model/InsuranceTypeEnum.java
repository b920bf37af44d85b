/*
 * Enumerates insurers by constant, each carrying a lower-case code string that getType returns.
 */
package com.ralvetec.client.model;

import com.proguard.annotation.NotProguard;

@NotProguard
public enum InsuranceTypeEnum {
    PICC("picc"), // 中国人保财险
    PAIC("paic"), // 中国平安财险
    CPIC("cpic"), // 中国太平洋财险
    GPIC("gpic"),
    CCIC("ccic"),
    YGBX("ygbx"), // 阳光保险
    TPIC("tpic"), // 天平保险
    TAIC("taic"), // 泰山保险
    YDCX("ydcx"), // 英大保险
    YAIC("yaic"), // 永安保险
    DBIC("dbic"), // 大地保险
    ABIC("abic"), // 安邦保险
    TPBX("tpbx"), // 太平保险
    AICS("aics"), // 安心保险
    BOCI("boci"), // 中银保险
    ZKIC("zkic"), // 中科保险
    FBCX("fbcx"),//富邦保险
    HABX("habx");//华安保险


    private String nCode;
    // 构造函数，枚举类型只能为私有
    private InsuranceTypeEnum(String nCode) {
        this.nCode = nCode;
    }

     /**
      * Looks a constant up by its name after trimming, and case must match: " PICC " gives PICC,
      * but the code "picc" or an unknown name makes Enum.valueOf throw, and that yields null. Null
      * input also gives null.
      */
     public static InsuranceTypeEnum getEnumFromString(String type) {
        if (type != null) {
            try {
                return Enum.valueOf(InsuranceTypeEnum.class, type.trim());
            } catch (Exception e) {
               return null;
            }
        }
        return null;
    }

    public final String getType() {
        return this.nCode;
    }
}
