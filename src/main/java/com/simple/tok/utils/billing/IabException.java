/*
 * Checked exception that carries an IabResult and uses its message as the exception message; the
 * int and String constructors build the IabResult first, and the cause may be null.
 */
package com.simple.tok.utils.billing;

public class IabException extends Exception {
    IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult iabResult, Exception cause) {
        super(iabResult.getMessage(), cause);
        result = iabResult;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() { return result; }
}
