/*
 * Plain public-field holder for a bill, which can nest further Bill entries.
 */
package com.simple.tok.bean;

import java.util.List;

public class Bill
{
    public String _id;

    public List<Bill> bills;

    public String create_time;

    public String status;

    public String sum;

    public String type;
}
