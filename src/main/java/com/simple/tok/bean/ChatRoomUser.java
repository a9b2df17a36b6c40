/*
 * Describes one chat room user and defines how users are matched and ordered. Two users are equal
 * when their _id strings match, and hashCode uses the same _id, so sets and maps treat entries
 * with one id as a single user. compareTo sorts in descending order: by noble value first when
 * either side reaches 150, and by level otherwise. The users list of the same type lets one
 * instance carry several users.
 */
package com.simple.tok.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class ChatRoomUser implements Comparable<ChatRoomUser> {

    private String _id;
    private String nick_name;
    private String avatar;
    private String gender;
    private int level;
    /**
     * Defaults kept until a setter replaces them: age "20", specialNum and driveVehicle empty,
     * nobleValue 0 and isOnMic false.
     */
    private String age="20";
    private String specialNum="";
    private boolean audio_enable;
    private int audio_pay;
    private boolean video_enable;
    private int video_pay;
    private String noble;
    private List<ChatRoomUser> users;
    private double nobleValue=0;
    private String driveVehicle="";
    private boolean isOnMic = false;

    /**
     * obj must not be null, because obj.getClass() runs before anything else, and this user's _id
     * must not be null for the id comparison. The exact-class check makes a subclass instance
     * unequal even when its _id matches.
     */
    @Override
    public boolean equals(@NonNull Object obj) {
        if(obj.getClass()!=getClass()){
            return false;
        }
        if(this==obj){
            return true;
        }
        ChatRoomUser otherUser =(ChatRoomUser)obj;
        if(_id.equals(otherUser._id)){
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null _id hashes to 0. Otherwise the hash follows the id string, which matches the test
        // used in equals.
        return _id == null ? 0 : _id.hashCode();
    }

    public String getAge() {
        return age;
    }

    public int getAudio_pay() {
        return audio_pay;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDriveVehicle() {
        return driveVehicle;
    }

    public String getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getNoble() {
        return noble;
    }

    public double getNobleValue() {
        return nobleValue;
    }

    public String getSpecialNum() {
        return specialNum;
    }

    public List<ChatRoomUser> getUsers() {
        return users;
    }

    public int getVideo_pay() {
        return video_pay;
    }

    public String get_id() {
        return _id;
    }

    public boolean isAudio_enable() {
        return audio_enable;
    }

    public boolean isOnMic() {
        return isOnMic;
    }

    public boolean isVideo_enable() {
        return video_enable;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAudio_enable(boolean audio_enable) {
        this.audio_enable = audio_enable;
    }

    public void setAudio_pay(int audio_pay) {
        this.audio_pay = audio_pay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDriveVehicle(String driveVehicle) {
        this.driveVehicle = driveVehicle;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public void setNobleValue(double nobleValue) {
        this.nobleValue = nobleValue;
    }

    public void setOnMic(boolean onMic) {
        isOnMic = onMic;
    }

    public void setSpecialNum(String specialNum) {
        this.specialNum = specialNum;
    }

    public void setUsers(List<ChatRoomUser> users) {
        this.users = users;
    }

    public void setVideo_enable(boolean video_enable) {
        this.video_enable = video_enable;
    }

    public void setVideo_pay(int video_pay) {
        this.video_pay = video_pay;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    /**
     * A negative result means this user sorts first. Example: this user has noble 200 and level 5,
     * and o has noble 100 and level 30; the noble branch runs and returns -1, so this user comes
     * first. With nobles 100 and 140 instead, both are under 150, the result is 30 - 5 = 25, and o
     * comes first.
     */
    @Override
    public int compareTo(@NonNull ChatRoomUser o) {
        //贵族值大于等于150时，先按贵族值排列，然后才是等级排
        if(o.getNobleValue()>=150||nobleValue>=150){
            if(o.getNobleValue()>nobleValue){
                return 1;
            }else if(o.getNobleValue()==nobleValue){
                return o.getLevel()-level;
            }else{
                return -1;
            }
        }
      return o.getLevel()-level;
    }
}
