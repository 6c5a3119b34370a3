package com.jaltaren.jing.bean;

/**
 * A VIP package the server sells; prices in yuan.
 */
public class VipPackageInfo {
    public int id;
    public String name;
    public String price;
    public String originalPrice;

    @Override
    public String toString() {
        return "VipPackageInfo{id=" + id + ", name=" + name + ", price=" + price + "}";
    }
}
