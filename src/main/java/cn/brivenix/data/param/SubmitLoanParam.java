package cn.brivenix.data.param;

public class SubmitLoanParam extends BaseParam {
    public final String interId = "toa.submitLoan";
    public String custId;
    /**
     * Amounts are ints, so fractional values cannot be sent.
     */
    public int reqMoney;
    public int handleFee; //手续费
    public String signImage;
    public String clientid;

    /**
     * Lists the request fields for logging. signImage is printed in full.
     */
    @Override
    public String toString() {
        return "SubmitLoanParam{" +
                "interId='" + interId + '\'' +
                ", custId=" + custId +
                ", reqMoney=" + reqMoney +
                ", handleFee=" + handleFee +
                ", signImage='" + signImage + '\'' +
                ", clientid='" + clientid + '\'' +
                '}';
    }
}
