/*
 * Building this object posts paramsMap to ApiUrls.FEEDBACK_URL through the shared RetrofitClient
 * instance, and the reply goes to the given callback.
 */
package com.simple.tok.request.feedback;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.ResponseCallback;

import java.util.Map;

public class FeedbackRequest {
    public FeedbackRequest(Map<String, String> paramsMap, ResponseCallback retrofitCallback) {
        RetrofitClient.getInstance().post(ApiUrls.FEEDBACK_URL, paramsMap, retrofitCallback);
    }
}
