/*
 * Holds a sign string alongside a params string, both public and not checked.
 */
package com.simple.tok.domain;

public class SesameParam {


    public String sign;
    public String params;
}
