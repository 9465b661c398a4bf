/*
 * Gson model for one episode entry. JSON keys such as vod_id, vod_view and premium map onto the
 * fields named in @SerializedName, and the accessors only read or replace them.
 */
package vn.galvalix.vtvgo.model.v3detailschannel.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListEpisode {

    @SerializedName("episode")
    @Expose
    private int episode;

    /**
     * Held as a String here, whereas the share Result reads its vod_id as a long.
     */
    @SerializedName("vod_id")
    @Expose
    private String vodId;

    @SerializedName("vod_image")
    @Expose
    private String vodImage;

    @SerializedName("vod_title")
    @Expose
    private String vodTitle;

    /**
     * A missing vod_view or vod_like leaves 0, and a missing premium leaves false, so an absent
     * key reads the same as a real zero or a non-premium episode.
     */
    @SerializedName("vod_view")
    @Expose
    private int vodView;

    @SerializedName("vod_like")
    @Expose
    private int vodLike;

    @SerializedName("premium")
    @Expose
    private boolean premium;

    public int getEpisode() {
        return episode;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodImage() {
        return vodImage;
    }

    public int getVodLike() {
        return vodLike;
    }

    public String getVodTitle() {
        return vodTitle;
    }

    public int getVodView() {
        return vodView;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style code sees it as the property premium.
     */
    public boolean isPremium() {
        return premium;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodImage(String vodImage) {
        this.vodImage = vodImage;
    }

    public void setVodLike(int vodLike) {
        this.vodLike = vodLike;
    }

    public void setVodTitle(String vodTitle) {
        this.vodTitle = vodTitle;
    }

    public void setVodView(int vodView) {
        this.vodView = vodView;
    }
}
