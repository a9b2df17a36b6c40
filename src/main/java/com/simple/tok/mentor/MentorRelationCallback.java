package com.simple.tok.mentor;

import com.simple.tok.bean.MentorRelation;

import java.util.List;

/**
 * type is a String, while level and count are ints, and emptiness has its own method.
 */
public interface MentorRelationCallback {
    void onRelationEmpty();
    void onRelationList(boolean hasProcessingReward, String type, int level, int count, List<MentorRelation> relations);
}
