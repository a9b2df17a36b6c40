/*
 * Checked exception for billing code, created with or without a message.
 */
package com.simple.tok.utils.billing;

public class BillingException extends Exception {
	private static final long serialVersion = 1L;

    public BillingException() { super(); }
    
	public BillingException(String message) { super(message); }
}
