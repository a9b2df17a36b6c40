/*
 * Forwards mentor-relation queries to the mentor model, one call per method, passing the callback
 * straight through.
 */
package com.simple.tok.controller;

import com.simple.tok.mentor.MentorCallback;
import com.simple.tok.mentor.MentorCountCallback;
import com.simple.tok.mentor.MentorRelationCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.callback2.ProfileCallback;
import com.simple.tok.model.impl.MentorModel;

public class UserController {

    private ProfileCallback repository = new MentorModel();

    public void fetchList(MentorCallback callback) {
        repository.loadApprentices(callback);
    }

    public void fetchSummary(MentorCallback callback) {
        repository.loadMasters(callback);
    }

    /**
     * Uses the id held in InfoDetail._id. When it is null no request is made and callback is never
     * called.
     */
    public void fetchInfoDetail(MentorRelationCallback callback) {
        String userId = InfoDetail._id;
        if (null != userId) {
            repository.loadMentorRewards(userId, callback);
        }
    }

    public void fetchStatus(MentorCountCallback callback) {
        repository.loadRewardRule(callback);
    }
}
