package com.jaltaren.jing.bean;

/**
 * An order the server created.
 */
public class OrderInofBean {

    /**
     * What a payment SDK needs to pay the order: for Alipay the signed order string.
     */
    public static class OrderInfoBean {
        public String orderId;
        public String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
