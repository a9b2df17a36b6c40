// Stands in for RongCloud's SDK: a discussion (multi-user conversation) and its members.
package io.rong.imlib.model;

import java.util.List;

public class Discussion {
    private final List<String> memberIdList;

    public Discussion(List<String> memberIdList) {
        this.memberIdList = memberIdList;
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
