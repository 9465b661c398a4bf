/*
 * Represents one item of a gallery response as Gson maps it from JSON. Each field's SerializedName
 * gives the JSON key, and Expose marks it for inclusion when Gson is built to skip unexposed
 * fields. Getters and setters pair one to one with the fields and do no conversion.
 */
package vn.galvalix.vtvgo.model.mygallery.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Numeric keys are read into primitive longs, so a key absent from the JSON leaves the field
     * at 0 rather than null, while absent string fields stay null.
     */
    @SerializedName("created_at")
@Expose
private long createdAt;
    @SerializedName("mark_acc")
@Expose
private String markAcc;
    @SerializedName("mark_acctype")
@Expose
private long markAcctype;
    @SerializedName("mark_id")
@Expose
private long markId;
    @SerializedName("object_type")
@Expose
private long objectType;
    /**
     * The JSON keys object_id, object_image and object_name land in fields named vodId, vodImage
     * and vodTitle, so search by the key when tracing a JSON value.
     */
    @SerializedName("object_id")
@Expose
private long vodId;
    @SerializedName("object_image")
@Expose
private String vodImage;
    @SerializedName("vod_like")
@Expose
private long vodLike;
    @SerializedName("vod_share")
@Expose
private long vodShare;
    @SerializedName("object_name")
@Expose
private String vodTitle;
    @SerializedName("vod_view")
@Expose
private long vodView;

public long getCreatedAt() {
return createdAt;
}

public void setCreatedAt(long createdAt) {
this.createdAt = createdAt;
}

public String getMarkAcc() {
return markAcc;
}

public void setMarkAcc(String markAcc) {
this.markAcc = markAcc;
}

public long getMarkAcctype() {
return markAcctype;
}

public void setMarkAcctype(long markAcctype) {
this.markAcctype = markAcctype;
}

public long getMarkId() {
return markId;
}

public void setMarkId(long markId) {
this.markId = markId;
}

public long getObjectType() {
return objectType;
}

public void setObjectType(long objectType) {
this.objectType = objectType;
}

public long getVodId() {
return vodId;
}

public void setVodId(long vodId) {
this.vodId = vodId;
}

public String getVodImage() {
return vodImage;
}

public void setVodImage(String vodImage) {
this.vodImage = vodImage;
}

public long getVodLike() {
return vodLike;
}

public void setVodLike(long vodLike) {
this.vodLike = vodLike;
}

public long getVodShare() {
return vodShare;
}

public void setVodShare(long vodShare) {
this.vodShare = vodShare;
}

public String getVodTitle() {
return vodTitle;
}

public void setVodTitle(String vodTitle) {
this.vodTitle = vodTitle;
}

public long getVodView() {
return vodView;
}

public void setVodView(long vodView) {
this.vodView = vodView;
}

}
