/*
 * Pairs a response code with a single shipping-address item, reusing the item type nested in
 * ShippingAddressEntity.
 */
package cn.gallato.cloud.culture.cloud.entity;

public class AddressDetailEntity {
    private int code;
    private ShippingAddressEntity.ItemShippingAddressEntity data;

    public int getCode() {
        return code;
    }

    public ShippingAddressEntity.ItemShippingAddressEntity getData() {
        return data;
    }
}
