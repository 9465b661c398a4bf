/*
 * Gson holder for a response with two lists, channel and banners, each mapped by SerializedName
 * and marked Expose. Both start as null, so a response missing either key leaves that getter
 * returning null rather than an empty list.
 */
package vn.galvalix.vtvgo.model.digitalchannel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.galvalix.vtvgo.model.vod.services.Banner;

public class ChannelDigital {
    @Expose
    @SerializedName("channel")
    private List<DChannel> channel = null;

    public List<Banner> getBanners() {
        return banners;
    }

    @Expose
    @SerializedName("banners")
    private List<Banner> banners = null;

    public List<DChannel> getChannel() {
        return channel;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setChannel(List<DChannel> channel) {
        this.channel = channel;
    }

}
