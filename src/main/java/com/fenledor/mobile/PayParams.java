/*
 * Holds the details of one purchase: product, price, quantity, the player's role and server, an
 * order ID and a free extension string. ZwControlCenter.webPay passes the instance kept in
 * ZwBaseInfo.mParams to the order request.
 */
package com.fenledor.mobile;

/**
 * 支付参数
 */
public class PayParams {
    /**
     * productId, buyNum and coinNum have getters but no setters in this class, so productId stays
     * null and coinNum stays 0 on every instance.
     */
    private String productId;
    private String productName;
    private String productDesc;
    private int price;
    /**
     * With no setter, getBuyNum returns 1 for every instance.
     */
    private int buyNum = 1;
    private int coinNum;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String orderID;
    private String extension;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
