/*
 * Holds one accompany entry as private string fields with getters and setters, plus a list of
 * further Accompany objects, so one instance can carry a single entry or a collection of them.
 * Nothing here checks or converts values; each setter stores its argument as given.
 */
package com.simple.tok.bean;

import java.util.List;

public class Accompany
{
    private String accomp_id;

    /**
     * Nested entries of this same type; the field stays null until setAccompany is called.
     */
    private List<Accompany> accompany;

    private String create_time;

    private String sender;

    private String type;

    public String getAccomp_id ()
    {
        return accomp_id;
    }

    public List<Accompany> getAccompany() {
        return accompany;
    }

    public String getCreate_time ()
    {
        return create_time;
    }

    public String getSender ()
    {
        return sender;
    }

    public String getType ()
    {
        return type;
    }

    public void setAccomp_id (String accomp_id)
    {
        this.accomp_id = accomp_id;
    }

    public void setAccompany(List<Accompany> accompany) {
        this.accompany = accompany;
    }

    public void setCreate_time (String create_time)
    {
        this.create_time = create_time;
    }

    public void setSender (String sender)
    {
        this.sender = sender;
    }

    public void setType (String type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        // Prints the four string fields only; the nested accompany list is left out of the text.
        return "Accompany{" +
                "accomp_id='" + accomp_id + '\'' +
                ", sender='" + sender + '\'' +
                ", type='" + type + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
