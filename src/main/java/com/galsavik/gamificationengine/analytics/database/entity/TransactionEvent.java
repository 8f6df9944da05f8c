/*
 * Holds one transaction record: type, currency and amount, status, reference id, description,
 * channel, payment mode, merchant, account type and bank. It also carries remarks, a timestamp and
 * user id, quantity, retry and attempt counts, an error message and extra information. The full
 * constructor sets all twenty fields and the no-argument one fills defaults. Getters and setters
 * read and change single fields, with no checks between them.
 */
package com.galsavik.gamificationengine.analytics.database.entity;

public final class TransactionEvent {
    /**
     * This is a primitive long, so unlike the boxed Long and Integer fields it cannot be null.
     */
    private long transactionId;
    private String transactionType;
    private String currency;
    /**
     * The amount is text, not a number. Nothing here parses it, rounds it or ties it to currency,
     * so any arithmetic must parse it first.
     */
    private String amount;
    private String status;
    private String referenceId;
    private String description;
    private String channel;
    private String paymentMode;
    private String merchantId;
    private String accountType;
    private String bankName;
    private String remarks;
    private Long timestamp;
    private Long userId;
    /**
     * This field is declared before the Integer fields, but the constructor takes it after
     * attemptCount, next to extraInfo.
     */
    private String errorMessage;
    private Integer quantity;
    private Integer retryCount;
    /**
     * Like quantity and retryCount this is an Integer, so a null stored by the setter makes
     * unboxing the getter result into an int throw NullPointerException. Nothing here keeps
     * retryCount and attemptCount consistent with each other.
     */
    private Integer attemptCount;
    private String extraInfo;

    /**
     * Twelve String parameters in a row, from transactionType to remarks, mean a swapped pair
     * still compiles. After them the order is timestamp, userId, quantity, retryCount,
     * attemptCount, errorMessage, extraInfo, which differs from the field order.
     */
    public TransactionEvent(long transactionId, String transactionType, String currency, String amount, String status, String referenceId, String description, String channel, String paymentMode, String merchantId, String accountType, String bankName, String remarks, Long timestamp, Long userId, Integer quantity, Integer retryCount, Integer attemptCount, String errorMessage, String extraInfo) {
        this.transactionId = transactionId;
        this.transactionType = transactionType;
        this.currency = currency;
        this.amount = amount;
        this.status = status;
        this.referenceId = referenceId;
        this.description = description;
        this.channel = channel;
        this.paymentMode = paymentMode;
        this.merchantId = merchantId;
        this.accountType = accountType;
        this.bankName = bankName;
        this.remarks = remarks;
        this.timestamp = timestamp;
        this.userId = userId;
        this.quantity = quantity;
        this.retryCount = retryCount;
        this.attemptCount = attemptCount;
        this.errorMessage = errorMessage;
        this.extraInfo = extraInfo;
    }

    public TransactionEvent() {
        // Defaults in constructor order: 0 id, twelve "" Strings, 0L timestamp and userId, then 0
        // for quantity, retryCount and attemptCount, then "" for errorMessage and extraInfo.
        this(0, "", "", "", "", "", "", "", "", "", "", "", "", 0L, 0L, 0, 0, 0, "", "");
    }

    public long getTransactionId() { return transactionId; }
    public void setTransactionId(long transactionId) { this.transactionId = transactionId; }

    public String getTransactionType() { return transactionType; }
    public void setTransactionType(String transactionType) { this.transactionType = transactionType; }

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public String getReferenceId() { return referenceId; }
    public void setReferenceId(String referenceId) { this.referenceId = referenceId; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }

    public String getPaymentMode() { return paymentMode; }
    public void setPaymentMode(String paymentMode) { this.paymentMode = paymentMode; }

    public String getMerchantId() { return merchantId; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }

    public String getAccountType() { return accountType; }
    public void setAccountType(String accountType) { this.accountType = accountType; }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }

    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }

    public Long getTimestamp() { return timestamp; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }

    public Integer getQuantity() { return quantity; }
    public void setQuantity(Integer quantity) { this.quantity = quantity; }

    public Integer getRetryCount() { return retryCount; }
    public void setRetryCount(Integer retryCount) { this.retryCount = retryCount; }

    public Integer getAttemptCount() { return attemptCount; }
    public void setAttemptCount(Integer attemptCount) { this.attemptCount = attemptCount; }

    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }


}
