/*
 * Holds one city entry from the fund city list, filled by LoadFundConfigApi.parseFunds. From the
 * city name it also derives a one-letter sort key. Every String field starts as an empty string
 * and status as 0, so keys missing from the JSON leave empty values rather than null.
 */
package com.ralvetec.client.model;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

public class FundInfo {
    /**
     * When this is 1 at the time the city name is read, parseFunds appends a maintenance suffix to
     * that name.
     */
    private int status=0;
    private String tips="";
    private String areaCode="";
    private String cityName="";
    private String remark="";


    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTips(String tips ) {
        this.tips = tips;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final void setAreaCode(String code) {
        this.areaCode = code;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String name) {
        this.cityName = name;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The upper-case first pinyin letter of the city name, for PinyinComparator (words such as
     * 重庆 are read with pinyin4j's word list); "#" for anything else.
     */
    public String getSortLetters() {
        try {
            // With the last argument true, characters that have no pinyin, such as digits or Latin
            // letters, are kept as they are; under the default format 北京 comes out as bei3jing1.
            String pinyin = PinyinHelper.toHanYuPinyinString(cityName, new HanyuPinyinOutputFormat(), "", true);
            // Guards substring against an empty result, which an empty city name produces.
            String letter = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase(Locale.US);
            // bei3jing1 gives B; an empty name or one starting with a digit fails the match and
            // falls back to "#".
            return letter.matches("[A-Z]") ? letter : "#";
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
    }
}
