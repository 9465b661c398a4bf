/*
 * A read-only Gson model. Gson fills each private field from the JSON key in its @SerializedName,
 * and the getters return the stored values as they are. The class has no setters, so callers
 * cannot change an object through it after parsing. Boxed fields stay null when their key is
 * absent, and primitive fields fall back to zero or false.
 */
package vn.galvalix.vtvgo.model.vod.services;

import com.google.gson.annotations.SerializedName;

import vn.galvalix.vtvgo.model.digitalchannel.ItemChannel;

/**
 * A video, or the info object of any content (live channel, catch-up programme, video): the
 * content API answers both with this model. Times are epoch milliseconds, tsDuration is minutes.
 */
public class Video implements ItemChannel {
    /**
     * Boxed, so a reply without vod_id leaves this null rather than 0.
     */
    @SerializedName("vod_id")
    private Long vodId;
    @SerializedName("vod_title")
    private String vodTitle;
    @SerializedName("vod_link")
    private String vodLink;
    @SerializedName("vod_desc")
    private String vodDesc;
    @SerializedName("vod_tags")
    private String vodTags;
    /**
     * A primitive: a missing key reads as 0, the same as a real count of zero.
     */
    @SerializedName("vod_view")
    private long vodView;
    @SerializedName("vod_update")
    private long vodUpdate;
    @SerializedName("vod_type")
    private int vodType;
    /**
     * Kept as the text the server sends; nothing here parses it into a number.
     */
    @SerializedName("vod_duration")
    private String vodDuration;
    @SerializedName("vod_category_name")
    private String vodCategoryName;
    @SerializedName("vod_playlist_name")
    private String vodPlaylistName;
    @SerializedName("vod_old_title")
    private String vodOldTitle;
    @SerializedName("vod_old_des")
    private String vodOldDes;
    /**
     * The raw string from the reply, not mapped onto any enum here.
     */
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("content_code")
    private String contentCode;
    @SerializedName("live_content_code")
    private String liveContentCode;
    @SerializedName("content_class")
    private String contentClass;
    @SerializedName("title")
    private String title;
    /**
     * Boxed, like channelType below: null tells a reply without the key apart from channel 0.
     */
    @SerializedName("channel_id")
    private Integer channelId;
    @SerializedName("channel_type")
    private Integer channelType;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("thumb")
    private String thumb;
    /**
     * A missing key leaves 0, which is the epoch itself, not an unknown time.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("ts_duration")
    private int tsDuration;
    /**
     * A missing is_premium reads as false, so such content counts as not premium.
     */
    @SerializedName("is_premium")
    private boolean premium;
    @SerializedName("enable_vote")
    private boolean enableVote;
    @SerializedName("show_point_vote")
    private boolean showPointVote;
    @SerializedName("click_tracking_url")
    private String clickTrackingUrl;

    /**
     * May return null; unboxing it into a long throws NullPointerException.
     */
    public Long getVodId() { return vodId; }
    public String getVodTitle() { return vodTitle; }
    public String getVodLink() { return vodLink; }
    public String getVodDesc() { return vodDesc; }
    public String getVodTags() { return vodTags; }
    public long getVodView() { return vodView; }
    public long getVodUpdate() { return vodUpdate; }
    public int getVodType() { return vodType; }
    public String getVodDuration() { return vodDuration; }
    public String getVodCategoryName() { return vodCategoryName; }
    public String getVodPlaylistName() { return vodPlaylistName; }
    public String getVodOldTitle() { return vodOldTitle; }
    public String getVodOldDes() { return vodOldDes; }
    public String getContentType() { return contentType; }
    public String getContentCode() { return contentCode; }
    public String getLiveContentCode() { return liveContentCode; }
    public String getContentClass() { return contentClass; }
    public String getTitle() { return title; }
    /**
     * May return null, like getChannelType; unbox only after a null check.
     */
    public Integer getChannelId() { return channelId; }
    public Integer getChannelType() { return channelType; }
    public String getChannelName() { return channelName; }
    public String getThumb() { return thumb; }
    public long getStartTime() { return startTime; }
    public int getTsDuration() { return tsDuration; }
    public boolean isPremium() { return premium; }
    public boolean isEnableVote() { return enableVote; }
    public boolean isShowPointVote() { return showPointVote; }
    public String getClickTrackingUrl() { return clickTrackingUrl; }
}
