/*
 * Holds a list of gifts, each with its own selection flag, plus an index for the current gift.
 */
package com.simple.tok.domain;

import java.util.List;

public class GiftList {


    /**
     * Starts at -1, which no list index can equal.
     */
    public int currentGift = -1;
    public List<gifts> gifts;

    public static class gifts {
        public String cost;//价格
        public String cover;//封面
        public String name;//名字
        public String description;//描述
        public String _id;//礼物ID
        public Boolean isSelected = false;

        public void select()
        {
            isSelected = !isSelected;
        }
    }
}
