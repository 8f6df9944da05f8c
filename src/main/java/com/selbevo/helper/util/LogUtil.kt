package com.selbevo.helper.util

import com.selbevo.sdk.FantasySportsSDK

// Only the log visibility flag is read; nothing is printed
fun String.logDebug() {
    // The flag's result is discarded, so the receiver string goes nowhere.
    FantasySportsSDK.isLogVisible
}

// Only the log visibility flag is read; nothing is printed
fun String.logInfo() {
    FantasySportsSDK.isLogVisible
}
