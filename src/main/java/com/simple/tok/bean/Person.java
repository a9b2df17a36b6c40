/*
 * Profile record for one user: id, ry_token, visibility status, avatar, nickname, gender,
 * birthday, city, body measures, hobby, job, request, date way, bill, two verification flags with
 * a video string, expertise, chat, age, level and lang. Nearly every value is a string, including
 * age, height and weight, so numeric use needs parsing; level is the only int. expertise and chat
 * start as empty strings, while the other strings start null. toString prints every field in
 * declaration order.
 */
package com.simple.tok.bean;

public class Person {
    private String _id;
    /**
     * Stored and returned exactly as given, and printed by toString along with every other field.
     */
    private String ry_token;
    private String visual_status;
    private String avatar;
    private String personal_desc;
    private String nick_name;
    private String gender;
    private String birthday;
    private String city;
    /**
     * height and weight are strings with no unit fixed in this class, so any numeric use has to
     * parse them first.
     */
    private String height;
    private String weight;
    private String hobby;
    private String job;
    private String request;
    private String date_way;
    private String bill;
    /**
     * is_verified_video and is_verified_zhima default to false; their getters are named
     * isIs_verified_video and isIs_verified_zhima.
     */
    private boolean is_verified_video;
    private boolean is_verified_zhima;
    /**
     * Set apart from is_verified_video; the flag and this string change through separate setters,
     * and nothing here keeps them consistent.
     */
    private String verify_video;
    /**
     * Starts as an empty string rather than null, so getExpertise returns "" when unset;
     * setExpertise(null) still stores null.
     */
    private String expertise ="";
    /**
     * Like expertise, it defaults to "" so an unset chat reads as empty rather than null, but any
     * setter call replaces that default as given.
     */
    private String chat = "";
    /**
     * A string, not a number, and not derived from birthday; the two are set independently and can
     * disagree.
     */
    private String age;
    /**
     * The only int field, reading 0 until setLevel is called.
     */
    private int level;
    private String lang;

    public String getAge() {
        return age;
    }


    public String getAvatar() {
        return avatar;
    }

    public String getBill() {
        return bill;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getChat() {
        return chat;
    }

    public String getCity() {
        return city;
    }

    public String getDate_way() {
        return date_way;
    }

    public String getExpertise() {
        return expertise;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getHobby() {
        return hobby;
    }

    public String getJob() {
        return job;
    }



    public String getLang() {
        return lang;
    }

    public int getLevel() {
        return level;
    }



    public String getNick_name() {
        return nick_name;
    }

    public String getPersonal_desc() {
        return personal_desc;
    }

    public String getRequest() {
        return request;
    }

    public String getRy_token() {
        return ry_token;
    }

    public String getVerify_video() {
        return verify_video;
    }

    public String getVisual_status() {
        return visual_status;
    }

    public String getWeight() {
        return weight;
    }

    public String get_id() {
        return _id;
    }

    public boolean isIs_verified_video() {
        return is_verified_video;
    }
    public boolean isIs_verified_zhima() {
        return is_verified_zhima;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate_way(String date_way) {
        this.date_way = date_way;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIs_verified_video(boolean is_verified_video) {
        this.is_verified_video = is_verified_video;
    }

    public void setIs_verified_zhima(boolean is_verified_zhima) {
        this.is_verified_zhima = is_verified_zhima;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPersonal_desc(String personal_desc) {
        this.personal_desc = personal_desc;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public void setVerify_video(String verify_video) {
        this.verify_video = verify_video;
    }

    public void setVisual_status(String visual_status) {
        this.visual_status = visual_status;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Builds a one-line dump of every field. Unset strings print as null, while expertise and chat
     * print as empty quotes when unset.
     */
    @Override
    public String toString() {
        return "Person{" +
                "_id='" + _id + '\'' +
                ", ry_token='" + ry_token + '\'' +
                ", visual_status='" + visual_status + '\'' +
                ", avatar='" + avatar + '\'' +
                ", personal_desc='" + personal_desc + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", city='" + city + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", hobby='" + hobby + '\'' +
                ", job='" + job + '\'' +
                ", request='" + request + '\'' +
                ", date_way='" + date_way + '\'' +
                ", bill='" + bill + '\'' +
                ", is_verified_video=" + is_verified_video +
                ", is_verified_zhima=" + is_verified_zhima +
                ", verify_video='" + verify_video + '\'' +
                ", expertise='" + expertise + '\'' +
                ", chat='" + chat + '\'' +
                ", age='" + age + '\'' +
                ", level=" + level +
                ", lang='" + lang + '\'' +
                '}';
    }
}
