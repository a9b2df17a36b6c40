/*
 * Declares mentor loads: apprentice and master lists through MentorCallback, relation rewards for
 * a given user id, and the reward rule through MentorCountCallback.
 */
package com.simple.tok.callback2;

import com.simple.tok.mentor.MentorCallback;
import com.simple.tok.mentor.MentorCountCallback;
import com.simple.tok.mentor.MentorRelationCallback;

public interface ProfileCallback {

    void loadApprentices(MentorCallback mentorCallback);

    void loadMasters(MentorCallback mentorCallback);

    void loadMentorRewards(String userId, MentorRelationCallback mentorRelationCallback);

    void loadRewardRule(MentorCountCallback mentorCountCallback);
}
