package cn.brivenix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The loan screen's figures in yuan: interest and management fee are whole percents of the amount
 * (see MoneyDecimal), and the money that arrives is the amount less both.
 */
public class CaculateMoney {

    public BigDecimal calcInterest(int yuan, int interestDay) {
        return BigDecimal.valueOf(yuan).multiply(BigDecimal.valueOf(interestDay)).movePointLeft(2);
    }

    public BigDecimal calcManageFee(int yuan, int magFeeDay) {
        return calcInterest(yuan, magFeeDay);
    }

    public BigDecimal calcRemaining(int yuan, int interestDay, int magFeeDay) {
        return BigDecimal.valueOf(yuan).subtract(calcInterest(yuan, interestDay)).subtract(calcManageFee(yuan, magFeeDay));
    }

    /** Two decimals, no grouping: 890 gives "890.00". */
    public String formatMoney(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
