/*
 * Mutable holder for what a user supplies to log in. It carries account and password, identity and
 * card data, and answers to captcha, SMS and security-question challenges. Each field has a plain
 * getter and setter. Every field starts null, and nothing here checks, trims or combines them, so
 * the caller decides which ones a given login needs.
 */
package com.ralvetec.client.model;

/*****
 * 登入请求参数
 */

public class BankInfoLogin {
    // 登入网银认证信息
    private String account;
    private String password;

    /**
     * Identity number, kept as text so that leading zeros and any letters survive.
     */
    private String idNumber;

    // 记住密码
    private Boolean rememberPassword;
    // 验证码
    private String captcha;
    // 短信验证码
    private String smsCode;
    
    /**
     * The phone number and card number are plain strings with no format check.
     */
    private String phone;
    private String cardNumber;
    /**
     * The security question is stored next to its answer, and the two are set independently of
     * each other.
     */
    private String question;
    private String answer;

    public final String getAccount() {
        return this.account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getIdNumber() {
        return this.idNumber;
    }

    public final void setIdNumber(String id) {
        this.idNumber = id;
    }

    /**
     * Returns the boxed value, which is null until set; unboxing it straight into a boolean then
     * throws NullPointerException, so test for null first.
     */
    public final Boolean getRememberPassword() {
        return this.rememberPassword;
    }

    public final void setRememberPassword(Boolean remember) {
        this.rememberPassword = remember;
    }

    public final String getCaptcha() {
        return this.captcha;
    }

    public final void setCaptcha(String captch) {
        this.captcha = captch;
    }

    public final String getSmsCode() {
        return this.smsCode;
    }

    public final void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }
}
