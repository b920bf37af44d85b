package cn.brivenix.utils;

import java.util.regex.Pattern;

/**
 * Input format checks. A mainland mobile number is 11 digits starting with 13 to 19; a password is
 * 6 to 16 letters or digits.
 */
public class PatternMatch {

    private static final PatternMatch INSTANCE = new PatternMatch();
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");

    public static PatternMatch getInstance() {
        return INSTANCE;
    }

    public boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
