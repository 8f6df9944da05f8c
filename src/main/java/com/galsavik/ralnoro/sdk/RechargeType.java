/*
 * Enum with a single constant; getRechargeType returns the fixed package-style string given to
 * that constant.
 */
package com.galsavik.ralnoro.sdk;

public enum RechargeType {
    RECHARGE_TYPE_MG("com.jiostb.jiogames");
    
    private final String rechargeType;

    RechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public final String getRechargeType() {
        return this.rechargeType;
    }
}
