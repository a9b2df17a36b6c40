package com.simple.tok.mentor;

import com.simple.tok.bean.MentorRelation;

import java.util.List;

/**
 * level is a String, while count and total are ints, and emptiness has its own method.
 */
public interface MentorRelationCallback {
    void onRelationEmpty();
    void onRelationList(boolean isLoadMore, String level, int count, int total, List<MentorRelation> relations);
}
