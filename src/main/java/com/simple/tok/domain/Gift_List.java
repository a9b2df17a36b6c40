/*
 * Reading a present needs two null checks, first getData() and then getPresent(), because both
 * levels are plain fields with no defaults.
 */
package com.simple.tok.domain;

import java.util.List;

/**
 * A response listing presents, each with its cover, name and count.
 */
public class Gift_List {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PresentBean> present;

        public List<PresentBean> getPresent() {
            return present;
        }

        public static class PresentBean {
            private String cover;
            private String name;
            /**
             * The count is an int, so a missing value reads as 0 rather than null.
             */
            private int count;

            public int getCount() {
                return count;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }
        }
    }
}
