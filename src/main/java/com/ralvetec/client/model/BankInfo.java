/*
 * Holds one bank entry from the bank configuration list. LoadBankConfigApi.parseBanks fills it
 * through the setters, one JSON key at a time, and leaves untouched any field whose key is absent.
 * Such fields keep the Java defaults: 0 for the ints and null for the strings.
 */
package com.ralvetec.client.model;

public class BankInfo {
    
    /**
     * Set from the bankID key, then overwritten by bankId when both are present; 0 if neither is
     * present.
     */
    private int bankId;
    private String bankName;
    private String simpleName;
    private String fullName;
    private int maxFreePeroid;
    private String logo;
    private String shortTel;
    private String longTel;
    private int bankType;
    private int status;


    /**
     * Mirrors the status integer from the JSON entry; 0 when the key was absent.
     */
    public final int getStatus() {
        return this.status;
    }


    public final void setStatus(int status) {
        this.status = status;
    }
    
    public final void setBankType(int type) {
        this.bankType = type;
    }

    public final void setLongTel(String tel) {
        this.longTel = tel;
    }
    
    public final int getBankId() {
        return this.bankId;
    }
    
    public final void setBankId(int id) {
        this.bankId = id;
    }



    public final String getBankName() {
        return this.bankName;
    }
    
    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }
    
    public final void setSimpleName(String name) {
        this.simpleName = name;
    }
    
    public final void setFullName(String name) {
        this.fullName = name;
    }

    public final void setMaxFreePeroid(int maxFreePeroid) {
        this.maxFreePeroid = maxFreePeroid;
    }
    
    public final String getLogo() {
        return this.logo;
    }
    
    public final void setLogo(String url) {
        this.logo = url;
    }
    
    public final void setShortTel(String tel) {
        this.shortTel = tel;
    }
}
