/*
 * Gson model for one item of a response. Each field is filled from the JSON key named in its
 * @SerializedName, such as vod_id into vodId, and the accessors only read or replace those values.
 */
package vn.galvalix.vtvgo.model.share.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("vod_id")
    @Expose
    private long vodId;

    @SerializedName("vod_link")
    @Expose
    private String vodLink;

    @SerializedName("vod_name")
    @Expose
    private String vodName;

    @SerializedName("vod_image")
    @Expose
    private String vodImage;

    @SerializedName("vod_title")
    @Expose
    private String vodTitle;

    @SerializedName("vod_des")
    @Expose
    private String vodDes;

    public String getVodDes() {
        return vodDes;
    }

    public long getVodId() {
        return vodId;
    }

    public String getVodImage() {
        return vodImage;
    }

    public String getVodLink() {
        return vodLink;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodTitle() {
        return vodTitle;
    }

    public void setVodDes(String vodDes) {
        this.vodDes = vodDes;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }

    public void setVodImage(String vodImage) {
        this.vodImage = vodImage;
    }

    public void setVodLink(String vodLink) {
        this.vodLink = vodLink;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodTitle(String vodTitle) {
        this.vodTitle = vodTitle;
    }
}
