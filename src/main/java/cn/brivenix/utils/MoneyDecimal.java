package cn.brivenix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money conversions. The server keeps amounts as int fen (1/100 yuan); screens show yuan with two
 * decimals and no grouping, e.g. 123456 fen is "1234.56" and 0 is "0.00". The config rates
 * (interestDay, magFeeDay) are whole percents of the principal charged for one loan term.
 */
public class MoneyDecimal {

    private static final MoneyDecimal INSTANCE = new MoneyDecimal();

    public MoneyDecimal() {
    }

    public static MoneyDecimal getInstance() {
        return INSTANCE;
    }

    /** Fen to a yuan string with two decimals, e.g. 5 gives "0.05". */
    public String formatYuan(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** A yuan string such as "12.3" to fen as a string, "1230"; a third decimal is rounded. */
    public String toFen(String yuan) {
        return fen(yuan).toPlainString();
    }

    /** The sum of two yuan strings, in fen as a string. */
    public String sumToFen(String yuanA, String yuanB) {
        return fen(yuanA).add(fen(yuanB)).toPlainString();
    }

    private static BigDecimal fen(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP);
    }

    /** A percent to a rate: 3 gives 0.03. */
    public float percentToRate(float percent) {
        return percent / 100f;
    }

    /** Yuan times rate, not rounded to the fen (the caller rounds). */
    public float calcInterestNoTruncate(int yuan, float rate) {
        return (float) (yuan * (double) rate);
    }

    /** Interest plus management fee on a principal in fen, in fen, each part rounded to the fen. */
    public int calcFeeAmount(int fen, int interestDay, int magFeeDay) {
        return (int) (Math.round(fen * (long) interestDay / 100.0) + Math.round(fen * (long) magFeeDay / 100.0));
    }
}
