/*
 * Static recharge type string, set at class load from what RechargeType.RECHARGE_TYPE_MG reports.
 */
package app.payment.core;

import com.galsavik.ralnoro.sdk.RechargeType;

public final class RechargeConfig {
    public static final RechargeConfig INSTANCE = new RechargeConfig();
    public static String rechargeType = RechargeType.RECHARGE_TYPE_MG.getRechargeType();
}
