package com.simple.tok.retrofit;

import j.f0;

import java.util.List;
import java.util.Map;

import m.y.e_2;
import m.y.f_2;
import m.y.h_2;
import m.y.l_2;
import m.y.o;
import m.y.q;
import m.y.u;
import m.y.y;

/**
 * Each method gets its address through the url parameter. All of them return a String body except
 * downloadFile.
 */
public interface RetrofitService {
    /**
     * 上传文件
     */
    @l_2
    @o
    m.b_2<String> upload(@y String url, @q List<j.y.b_2> fields);

    /**
     * Post请求
     */
    @e_2
    @o
    m.b_2<String> post(@y String url, @m.y.d_2 Map<String, String> fields);


    /**
     * get请求
     */
    @f_2
    m.b_2<String> get(@y String url, @u Map<String, String> fields);


    /**
     * 下载文件
     */
    @f_2
    m.b_2<f0> downloadFile(@y String url);


    /**
     * delete请求
     */
    @e_2
    @h_2(hasBody = true, method = "DELETE")
    m.b_2<String> delete(@y String url, @m.y.d_2 Map<String, String> fields);


}
