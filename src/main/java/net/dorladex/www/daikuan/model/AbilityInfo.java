/*
 * Holds two public double values, houseTotal and housePrice, set by the constructor.
 */
package net.dorladex.www.daikuan.model;

public class AbilityInfo {

    public double houseTotal = 0;
    public double housePrice = 0;

    public AbilityInfo(double _houseTotal, double _housePrice) {
        houseTotal = _houseTotal;
        housePrice = _housePrice;
    }

}
