package com.simple.tok.network.report;

import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;

import java.util.Map;

/**
 * Function:  举报接口
 */
public class ReportRequest {

    /**
     * Sends the report POST on construction. The report content comes only from params.
     */
    public ReportRequest(Map<String, String> params, ResponseCallback callback) {
        RetrofitClient.getInstance().post(ApiUrls.REPORT_URL, params,  callback);
    }
}
