/*
 * Carries one event between screens as a label plus whichever payload fields the chosen
 * constructor fills. Each constructor sets the label and a fixed subset of fields; every other
 * field keeps its Java default, null or 0. A receiver must therefore know from the label which
 * getters hold real data. There are no setters, so no field can be reassigned after construction,
 * though the objects it references (Intent, goods and address items) can still change.
 */
package cn.gallato.cloud.culture.cloud.entity;

import android.content.Intent;

/**
 * An EventBus message between screens: a label naming the event, and what the event carries.
 */
public class EventMessage {
    private String label;
    private String content;
    /** Who the content comes from or belongs to (a user name, a list's tag). */
    private String from;
    private int pos;
    private int goodsId;
    private GoodsEntity.ItemGoodsEntity goodsEntity;
    private ShippingAddressEntity.ItemShippingAddressEntity itemShippingAddressEntity;
    private Intent intentData;
    private String callBackMethod;
    private int minTimeLength;
    private int maxTimeLength;

    public EventMessage(String label, String content) {
        this.label = label;
        this.content = content;
    }

    /**
     * Chains to the two-argument constructor, which sets label and content; only from is added
     * here.
     */
    public EventMessage(String label, String content, String from) {
        this(label, content);
        this.from = from;
    }

    /**
     * Fills only pos, so content and from stay null for this form. A pos of 0 cannot be told apart
     * from an unset one.
     */
    public EventMessage(String label, int pos) {
        this.label = label;
        this.pos = pos;
    }

    /**
     * goodsId and the item are taken separately, and nothing checks that goodsId matches the
     * item's own id.
     */
    public EventMessage(String label, int goodsId, GoodsEntity.ItemGoodsEntity goodsEntity) {
        this.label = label;
        this.goodsId = goodsId;
        this.goodsEntity = goodsEntity;
    }

    /**
     * Chains to the label-and-content constructor and adds the address item; from stays null.
     */
    public EventMessage(String label, String content, ShippingAddressEntity.ItemShippingAddressEntity itemShippingAddressEntity) {
        this(label, content);
        this.itemShippingAddressEntity = itemShippingAddressEntity;
    }

    /**
     * Stores the given Intent reference itself, not a copy.
     */
    public EventMessage(String label, Intent intentData) {
        this.label = label;
        this.intentData = intentData;
    }

    /**
     * Sets callBackMethod and both time lengths but leaves content null. Nothing checks that
     * minTimeLength is at most maxTimeLength.
     */
    public EventMessage(String label, String callBackMethod, int minTimeLength, int maxTimeLength) {
        this.label = label;
        this.callBackMethod = callBackMethod;
        this.minTimeLength = minTimeLength;
        this.maxTimeLength = maxTimeLength;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public int getPos() {
        return pos;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public GoodsEntity.ItemGoodsEntity getGoodsEntity() {
        return goodsEntity;
    }

    public ShippingAddressEntity.ItemShippingAddressEntity getItemShippingAddressEntity() {
        return itemShippingAddressEntity;
    }

    public Intent getIntentData() {
        return intentData;
    }

    public String getCallBackMethod() {
        return callBackMethod;
    }

    public int getMinTimeLength() {
        return minTimeLength;
    }

    public int getMaxTimeLength() {
        return maxTimeLength;
    }
}
