/*
 * Plain mutable holder for one video entry: channel details, video id, title, image, duration,
 * like and view counts, update text and a playable url. It has no logic beyond getters and
 * setters. The one constructor fills only the name and url, so every other field must be set
 * through its setter after construction.
 */
package vn.galvalix.vtvgo.model.vodtest;

public class Result {
    /**
     * channelId, vodId, vodLike and vodView are primitive longs, so an unset value reads as 0, not
     * null.
     */
    private long channelId;
    private String channelLogo;
    private String channelName;
    private String nameVideo;
    private String url;
    /**
     * Duration and update time are kept as raw strings, with no parsing or format check.
     */
    private String vodDuration;
    private long vodId;
    private String vodImage;
    private long vodLike;
    private String vodTitle;
    private String vodUpdate;
    private long vodView;

    /**
     * Only nameVideo and url are set here. Every other String field stays null and every long
     * stays 0 until its setter is called, so callers reading them must handle those defaults.
     */
    public Result(String nameVideo, String url) {
        this.nameVideo = nameVideo;
        this.url = url;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public String getChannelLogo() {
        return this.channelLogo;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getNameVideo() {
        return this.nameVideo;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVodDuration() {
        return this.vodDuration;
    }

    public long getVodId() {
        return this.vodId;
    }

    public String getVodImage() {
        return this.vodImage;
    }

    public long getVodLike() {
        return this.vodLike;
    }

    public String getVodTitle() {
        return this.vodTitle;
    }

    public String getVodUpdate() {
        return this.vodUpdate;
    }

    public long getVodView() {
        return this.vodView;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setNameVideo(String nameVideo) {
        this.nameVideo = nameVideo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVodDuration(String vodDuration) {
        this.vodDuration = vodDuration;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }

    public void setVodImage(String vodImage) {
        this.vodImage = vodImage;
    }

    public void setVodLike(long vodLike) {
        this.vodLike = vodLike;
    }

    public void setVodTitle(String vodTitle) {
        this.vodTitle = vodTitle;
    }

    public void setVodUpdate(String vodUpdate) {
        this.vodUpdate = vodUpdate;
    }

    public void setVodView(long vodView) {
        this.vodView = vodView;
    }
}
