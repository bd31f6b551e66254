/*
 * Holds next-year price figures as doubles (original price, price and discount value) plus a
 * discount text. All are read-only, and an unset number reads 0.0.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class ExhibitionNextYearInfo {
    private double originalPriceValue;
    private double priceValue;
    private double discountValue;
    private String discount_text;

    public double getOriginalPriceValue() {
        return originalPriceValue;
    }

    public double getPriceValue() {
        return priceValue;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public String getDiscount_text() {
        return discount_text;
    }
}
