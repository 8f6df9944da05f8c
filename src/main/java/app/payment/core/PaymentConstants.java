/*
 * Keeps payment settings as static mutable fields, so any code can read or change them without an
 * instance. Most strings start empty and both flags start false. Subscription type, trial period
 * type, collect mode and UPI handle start with fixed string defaults.
 */
package app.payment.core;

public final class PaymentConstants {
    public static final PaymentConstants INSTANCE = new PaymentConstants();
    public static String amount = "";
    public static boolean isSubmitted;
    public static String merchantVpa = "";
    public static String mandateId = "";
    public static String payerId = "";
    public static String payerName = "";
    public static String subscriptionType = "SUBO";
    public static String transactionNote = "";
    public static String transactionRef = "";
    public static String trialPeriodType = "TRIAL_PERIOD_RECURRING";
    public static String upiCollectMode = "UPI_Collect";
    public static String upiHandle = "okaxis";
    public static String vpa = "";
    public static boolean isTrialPeriod;
}
