/*
 * Callbacks through which deposit results reach the view. They carry banners, the deposit amount,
 * the promocode list, a checked promocode and the deposit validation. A failure instead carries a
 * message, a response code and an API code.
 */
package com.selbevo.main.dashboard.profile.view;

import com.selbevo.api.model.home.response.ResBannerList;
import com.selbevo.api.model.profile.response.ResCheckPromocode;
import com.selbevo.api.model.profile.response.ResDepositAmount;
import com.selbevo.api.model.profile.response.ResDepositValidation;
import com.selbevo.api.model.profile.response.ResPromocodes;

public interface DepositView {
    void onResponseFailure(String message, int responseCode, int apicode);

    void showBanners(ResBannerList response);

    void showDepositAmount(ResDepositAmount response);

    void showPromocodes(ResPromocodes response);

    void onPromocodeChecked(ResCheckPromocode response);

    void onDepositValidated(ResDepositValidation response);

}
