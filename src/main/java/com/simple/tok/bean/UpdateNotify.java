package com.simple.tok.bean;

/**
 * The answer to an update check: update is "true" when a newer version is out, version names it
 * and info describes it.
 */
public class UpdateNotify {
    public String update;
    public String version;
    public String info;
}
