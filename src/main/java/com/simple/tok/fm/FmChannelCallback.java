/*
 * Delivers an FMChannel list, or signals emptiness through a no-argument method.
 */
package com.simple.tok.fm;

import com.simple.tok.bean.FMChannel;

import java.util.List;

public interface FmChannelCallback {
    void onChannelList(List<FMChannel> channelList);
    void onChannelEmpty();
}
