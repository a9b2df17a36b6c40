/*
 * Describes microphone slots. Each instance holds a slot index, an integer status and the UserBean
 * in that slot. It can also carry a micstatus list of further instances of the same class. So one
 * class serves both as a container, through micstatus, and as a slot entry, through its other
 * fields.
 */
package com.simple.tok.domain;

import java.util.List;

public class MicStausList {

    /**
     * Both ints default to 0 when never set, so an unset entry cannot be told apart from slot 0
     * with status 0.
     */
    private int index;
    private int status;
    private UserBean user;
    /**
     * Null until setMicstatus runs, and the getter returns the stored list reference itself.
     */
    private List<MicStausList> micstatus;

    public int getIndex()
    {
        return index;
    }

    public List<MicStausList> getMicstatus()
    {
        return micstatus;
    }

    public int getStatus()
    {
        return status;
    }

    public UserBean getUser()
    {
        return user;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setMicstatus(List<MicStausList> micstatus)
    {
        this.micstatus = micstatus;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setUser(UserBean user)
    {
        this.user = user;
    }

    /**
     * The user in a slot. Several fields have defaults that stand until a setter overwrites them.
     */
    public static class UserBean {

        private String _id;
        private String avatar;
        private String gender;
        /**
         * Starts at 1, so an unset level reads as 1 rather than 0.
         */
        private int level = 1;
        private String nick_name;
        /**
         * Defaults to the string "20", not a number.
         */
        private String age = "20";
        private String position;
        /**
         * This field and driveVehicle default to an empty string, so their getters return ""
         * rather than null when unset. avatar and noble return null instead.
         */
        private String specialNum = "";
        private String noble;

        private String driveVehicle = "";

        public String getAge()
        {
            return age;
        }

        public String getAvatar()
        {
            return avatar;
        }

        public String getDriveVehicle()
        {
            return driveVehicle;
        }

        public String getGender()
        {
            return gender;
        }

        public int getLevel()
        {
            return level;
        }

        public String getNick_name()
        {
            return nick_name;
        }

        public String getNoble()
        {
            return noble;
        }

        public String getPosition()
        {
            return position;
        }

        public String getSpecialNum()
        {
            return specialNum;
        }

        public String get_id()
        {
            return _id;
        }

        public void setAge(String age)
        {
            this.age = age;
        }

        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setDriveVehicle(String driveVehicle)
        {
            this.driveVehicle = driveVehicle;
        }

        public void setGender(String gender)
        {
            this.gender = gender;
        }

        public void setLevel(int level)
        {
            this.level = level;
        }

        public void setNick_name(String nick_name)
        {
            this.nick_name = nick_name;
        }

        public void setNoble(String noble)
        {
            this.noble = noble;
        }

        public void setPosition(String position)
        {
            this.position = position;
        }

        public void setSpecialNum(String specialNum)
        {
            this.specialNum = specialNum;
        }

        public void set_id(String _id)
        {
            this._id = _id;
        }
    }
}
