/*
 * Mutable holder for an API error's numeric status and nullable message; status reads 0 and
 * message reads null until their setters run. @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.selbevo.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ResponseError {

    private int status;

    @Nullable
    private String message;

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

}
