/*
 * Converts a domain checksum model into the presentation ChecksumData by copying its code, message
 * and checksum in that order.
 */
package app.payment.card;

import com.galsavik.ralnoro.checksum.domain.model.ChecksumDataModel;
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.ChecksumData;

/**
 * Maps the checksum server's answer for ChecksumUseCase.
 */
public final class CardRecord {
    public ChecksumData mapToPresentationModel(ChecksumDataModel model) {
        // A null model throws NullPointerException at the first getter.
        return new ChecksumData(model.getCode(), model.getMessage(), model.getChecksum());
    }
}
