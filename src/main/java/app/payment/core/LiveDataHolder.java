/*
 * Holds three static LiveData slots for mode options, loading state and the chosen UPI app.
 * Nothing here assigns them, so each reads null until some code sets it.
 */
package app.payment.core;

import androidx.lifecycle.MutableLiveData;

import app.payment.model2.AddPaymentModelDetails;
import app.payment.model3.PaymentAppInfo;

public final class LiveDataHolder {
    public static final LiveDataHolder INSTANCE = new LiveDataHolder();
    public static MutableLiveData<AddPaymentModelDetails> modeOptions;
    public static MutableLiveData<Boolean> loadingState;
    public static MutableLiveData<PaymentAppInfo> upiApp;
}
