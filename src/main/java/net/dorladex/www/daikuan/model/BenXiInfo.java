/*
 * Public-field holder of an int month count and four double amounts.
 */
package net.dorladex.www.daikuan.model;

public class BenXiInfo {

    public int Months;

    public double Payment;

    public double Interest;

    public double Total;

    public double Loan;
}
