/*
 * Holds a recharge summary: a message string plus a DataBean with two total amounts and a list of
 * per-user entries. Callers read msg and data through the getters, then walk DataBean.getList to
 * reach each ListBean entry. No field is validated or given an initial value, so every getter
 * returns null until its setter has been called.
 */
package com.simple.tok.domain;

import java.util.List;

public class AgencyRecharge {

    /**
     * Null until setData runs, so callers must check it before reading the totals or the list.
     */
    private DataBean data;
    private String msg;

    public DataBean getData()
    {
        return data;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Both totals are kept as strings with no parsing, so any numeric formatting or conversion
         * is left to the reader.
         */
        private String award_sum;
        private String recharge_sum;
        /**
         * May be null or empty, and neither case is handled here.
         */
        private List<ListBean> list;

        public String getAward_sum()
        {
            return award_sum;
        }

        public List<ListBean> getList()
        {
            return list;
        }

        public String getRecharge_sum()
        {
            return recharge_sum;
        }

        public void setAward_sum(String award_sum)
        {
            this.award_sum = award_sum;
        }

        public void setList(List<ListBean> list)
        {
            this.list = list;
        }

        public void setRecharge_sum(String recharge_sum)
        {
            this.recharge_sum = recharge_sum;
        }

        /**
         * One entry of the list, with the amount in sum held as a string and time kept unparsed.
         */
        public static class ListBean {

            private String avatar;
            private String nick_name;
            private String sum;
            private String time;
            private String user_id;

            public String getAvatar()
            {
                return avatar;
            }

            public String getNick_name()
            {
                return nick_name;
            }

            public String getSum()
            {
                return sum;
            }

            public String getTime()
            {
                return time;
            }

            public String getUser_id()
            {
                return user_id;
            }

            public void setAvatar(String avatar)
            {
                this.avatar = avatar;
            }

            public void setNick_name(String nick_name)
            {
                this.nick_name = nick_name;
            }

            public void setSum(String sum)
            {
                this.sum = sum;
            }

            public void setTime(String time)
            {
                this.time = time;
            }

            public void setUser_id(String user_id)
            {
                this.user_id = user_id;
            }
        }
    }
}
