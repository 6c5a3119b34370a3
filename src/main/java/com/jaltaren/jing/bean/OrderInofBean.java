package com.jaltaren.jing.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An order the server created.
 */
public class OrderInofBean {

    /**
     * What a payment SDK needs to pay the order: for Alipay the signed order string, for WeChat
     * the fields of its PayReq.
     */
    public static class OrderInfoBean {
        public String orderId;
        public String orderString;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        @SerializedName("package")
        public String packageX;
        public String sign;

        public String getOrderString() {
            return orderString;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
