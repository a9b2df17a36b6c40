/*
 * Plain holder for two String values, noble expiry time and noble type, read and written through
 * getters and setters with no parsing or checks.
 */
package com.simple.tok.bean.infodetail;

public class Noble {
    private String noble_expire_time;
    private String noble_type;

    public String getNoble_expire_time() {
        return noble_expire_time;
    }

    public String getNoble_type() {
        return noble_type;
    }

    public void setNoble_expire_time(String noble_expire_time) {
        this.noble_expire_time = noble_expire_time;
    }

    public void setNoble_type(String noble_type) {
        this.noble_type = noble_type;
    }
}
