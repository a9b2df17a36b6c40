package com.simple.tok.domain;

public class InviteDetail {


    public Gift gift;
    public String _id;
    public String date_msg;
    public String status;//约会邀请状态
    public User user;//用户信息

    /**
     * A non-static inner class, so a Gift can only be made through an enclosing InviteDetail.
     */
    public class Gift {
        public String cost;//礼物金币
        public String cover;//礼物封面
        public String description;//礼物描述
        public String name;//礼物名字
        /**
         * The count is text like cost. Parse both before multiplying.
         */
        public String num;//礼物个数
    }

    public class User {
        public String age;//年龄
        public String avatar;//头像
        public String city;//城市
        public String cover_img;//封面
        public String height;//身高
        public String job;//职业
        public String nick_name;//昵称
        public String personal_desc;//个人描述
        public String weight;//体重
        public String _id;//user的ID
    }
}
