/*
 * Pairs a billing response code with a message. A blank or null message is replaced by
 * BillingHelper's description of the code; otherwise that description is appended in parentheses.
 * Only code 0 counts as success.
 */
package com.simple.tok.utils.billing;

public class IabResult {
    int responseCode;
    String message;


    public IabResult(int response, String message) {
        responseCode = response;
        if (message == null || message.trim().length() == 0) {
            this.message = BillingHelper.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
        }
    }
    public String getMessage() { return message; }
    public int getResponseCode() { return responseCode; }
    public boolean isFailure() { return !isSuccess(); }
    public boolean isSuccess() { return responseCode == 0; }
    @Override
    public String toString() { return "IabResult: " + getMessage(); }
}
