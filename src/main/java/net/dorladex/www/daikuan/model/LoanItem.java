/*
 * Public-field holder for one entry: an int ID and four double amounts.
 */
package net.dorladex.www.daikuan.model;

public class LoanItem {
    public int ID;

    public double Payment;

    public double Interest;

    public double Capital;

    public double LeftCapital;
}
