package e.dpsbhutahi.models;

/**
 * A fee due. Detail rows carry a month, a fee head and its amount; month rows carry the
 * installment number and month with the month's total. ispaid is the parent's selection.
 */
public class duesfeemodel {

    private String instmonth, Feehead, Feeamt;
    private String InstnoN, InstmonthN, TotalAmt;
    private boolean ispaid;

    public String getinstmonth() { return instmonth; }
    public void setinstmonth(String instmonth) { this.instmonth = instmonth; }

    public String getFeehead() { return Feehead; }
    public void setFeehead(String feehead) { Feehead = feehead; }

    public String getFeeamt() { return Feeamt; }
    public void setFeeamt(String feeamt) { Feeamt = feeamt; }

    public void setInstnoN(String instnoN) { InstnoN = instnoN; }

    public String getInstmonthN() { return InstmonthN; }
    public void setInstmonthN(String instmonthN) { InstmonthN = instmonthN; }

    public String getTotalAmt() { return TotalAmt; }
    public void setTotalAmt(String totalAmt) { TotalAmt = totalAmt; }

    public boolean getIspaid() { return ispaid; }
    public void setIspaid(boolean ispaid) { this.ispaid = ispaid; }
}
