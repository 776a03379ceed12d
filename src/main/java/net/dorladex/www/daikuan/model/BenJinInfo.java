/*
 * Public-field data holder: an int month count plus six double amounts.
 */
package net.dorladex.www.daikuan.model;

public class BenJinInfo {

  public int Months;

  public double FirstPayment;

  public double LastPayment;

  public double Decline;

  public double Interest;

  public double Total;

  public double Loan;
}
