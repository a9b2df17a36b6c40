package com.simple.tok.callback2;

import com.simple.tok.mentor.MentorCallback;
import com.simple.tok.mentor.MentorCountCallback;
import com.simple.tok.mentor.MentorRelationCallback;

public interface ProfileCallback {

    void refreshMentor(MentorCallback mentorCallback);

    void getMentor(MentorCallback mentorCallback);

    void getMentorRelation(String type, MentorRelationCallback mentorRelationCallback);

    void getMentorCount(MentorCountCallback mentorCountCallback);
}
