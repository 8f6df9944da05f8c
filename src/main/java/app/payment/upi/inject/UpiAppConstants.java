package app.payment.upi.inject;

import app.payment.model2.ValidateVpaDomainModel;

import com.galsavik.ralnoro.paymentmodes.presentation.viewmodel.model.ValidateVpaDetails;

/**
 * Declares no state. Maps the VPA check's answer for the add-UPI screen.
 */
public final class UpiAppConstants {
    public ValidateVpaDetails mapToPresentationModel(ValidateVpaDomainModel model) {
        return new ValidateVpaDetails(model.getCode(), model.getMessage(), model.getVpa(), model.getValid());
    }
}
