package com.selbevo.api.model.profile.response;

import java.io.Serializable;

/** One entry of the bank name list (BankData.bankList); no screen reads its fields. */
public final class Bank implements Serializable {
}
