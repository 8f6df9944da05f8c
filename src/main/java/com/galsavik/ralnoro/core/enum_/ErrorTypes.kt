package com.galsavik.ralnoro.core.enum_

/** Why a step failed; CustomDialogFragment picks its title and the retry flag from it. */
enum class ErrorTypes {
    NO_FAILURE,
    NO_INTERNET,
    SERVER_ERROR,
    API_ERROR,
    INVALID_CREDENTIALS,
    INVALID_UPI_DETAILS
}
