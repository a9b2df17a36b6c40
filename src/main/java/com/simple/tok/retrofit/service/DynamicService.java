package com.simple.tok.retrofit.service;

import j.y;

import java.util.List;

import m.b_2;
import m.y.c_2;
import m.y.e_2;
import m.y.f_2;
import m.y.l_2;
import m.y.o;
import m.y.q;
import m.y.t;

/**
 * 动态相关接口
 */
public interface DynamicService {

    /**
     * 获取动态列表
     */
    @f_2("api/dynamic.list?_v=1.0.2")
    b_2<String> getDynamicList(@t("page") int page);

    /**
     * 删除动态
     */
    @e_2
    @o("api/dynamic.delete?_v=1.0.2")
    b_2<String> deleteDynamic(@c_2("dynamicID") String dynamicID);
    /**
     * 删除动态评论
     */
    @e_2
    @o("api/dynamic.comment.delete?_v=1.0.2")
    b_2<String> deleteDynamicComment(@c_2("commentID") String commentID);
    /**
     * 动态点赞/取消点赞
     */
    @e_2
    @o("api/dynamic.like?_v=1.0.2")
    b_2<String> likeDynamic(@c_2("dynamicID") String dynamicID, @c_2("is_like")int is_like);
    /**
     * 发布动态
     */
    @l_2
    @o("api/dynamic.publish?_v=1.0.2")
    b_2<String> publishDynamic(@q List<y.b_2> partList);

    /**
     * 动态评论
     */
    @e_2
    @o("api/dynamic.comment?_v=1.0.2")
    b_2<String> publishDynamicComment(@c_2("dynamicID") String dynamicID, @c_2("content")String comment );

    /**
     * Uses the same "dynamicID" field as delete and like. likeDynamic's is_like is an int sent
     * exactly as given.
     */
    @e_2
    @o("api/dynamic.hide?_v=1.0.2")
    b_2<String> shieldDynamic(@c_2("dynamicID") String dynamicID);
}
