package com.simple.tok.retrofit.service;

import m.b_2;
import m.y.c_2;
import m.y.e_2;
import m.y.f_2;
import m.y.o;
import m.y.t;

/**
 * getFMList() and getFMList(channelId) share one path. Omitting channelId gives the channel list,
 * as the doc below states. delFavoriteFm sends its id as "videoId", matching addFavoriteFm.
 */
public interface FMService {

    /**
     * 获取FM
     */
    @f_2("api/fm/youtube.list?_v=1.0.2")
    b_2<String> getFMList();

    /**
     * 获取推荐的FM列表
     */
    @f_2("api/fm/homepage?_v=1.0.2")
    b_2<String> getRecommendFMList();

    /**
     * 查询频道列表或各频道下的视频列表
     * @param channelId 若获取频道下的视频列表，则传入频道Id，若获取全部具有区分度的频道列表，则不要传入任何参数
     * @return 区分度频道列表数据或频道下视频列表数据
     */
    @f_2("api/fm/youtube.list?_v=1.0.2")
    b_2<String> getFMList(@t("channelId") String channelId);

    /**
     * 分页查询频道列表
     * @param categoryId 若获取某一级频道下的二级频道列表，则传入一级频道Id，若获取全部一级频道列表，则不要传入任何参数
     * @param page 页数
     * @return 分页一级/二级频道列表数据
     */
    @f_2("api/fm/channel.list?_v=1.0.2")
    b_2<String> getChannelList(@t("categoryId") String categoryId, @t("page") String page);

    /**
     * 添加收藏
     */
    @e_2
    @o("api/fm/favorite.add?_v=1.0.2")
    b_2<String> addFavoriteFm(@c_2("videoId")String videoId,
                           @c_2("thumbnail")String thumbnail,
                           @c_2("title")String title,
                           @c_2("desc")String desc);

    /**
     * 删除某条收藏
     */
    @e_2
    @o("api/fm/favorite.delete?_v=1.0.2")
    b_2<String> delFavoriteFm(@c_2("videoId")String id);

    /**
     * 获取我的收藏列表
     */
    @f_2("api/fm/favorite.list?_v=1.0.2")
    b_2<String> getMyFavoriteFMList();
}
