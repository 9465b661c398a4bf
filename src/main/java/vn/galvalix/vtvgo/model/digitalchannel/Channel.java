/*
 * Holds one channel entry whose fields Gson fills from the JSON keys named in each SerializedName,
 * and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor are a matched pair: they write and read the same nine fields in the same order.
 * CREATOR is what the platform calls to rebuild an instance from a parcel. The getters and setters
 * expose every field with no checks.
 */
package vn.galvalix.vtvgo.model.digitalchannel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Channel implements Parcelable {

    /**
     * Expose matters only when Gson is built to skip fields without it; every field here carries
     * it, so all nine keys are mapped either way.
     */
    @SerializedName("content_code")
    @Expose
    private String contentCode;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("channel_type")
    @Expose
    private Integer channelType;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("logo_box")
    @Expose
    private String logoBox;
    @SerializedName("channel_id")
    @Expose
    private Integer channelId;
    /**
     * A primitive, so a missing premium key leaves it false rather than null, unlike the Integer
     * fields.
     */
    @SerializedName("premium")
    @Expose
    private boolean premium;
    @SerializedName("first_item")
    @Expose
    private Integer firstItem;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoBox() {
        return logoBox;
    }

    public void setLogoBox(String logoBox) {
        this.logoBox = logoBox;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public Integer getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(Integer firstItem) {
        this.firstItem = firstItem;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in Channel(Parcel); a new field has to go at the
        // same position in both.
        dest.writeString(this.contentCode);
        dest.writeString(this.displayName);
        // writeValue is used for the Integer fields so a null survives the round trip; writeInt
        // would fail unboxing a null.
        dest.writeValue(this.channelType);
        dest.writeString(this.thumb);
        dest.writeString(this.logo);
        dest.writeString(this.logoBox);
        dest.writeValue(this.channelId);
        // premium is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeValue(this.firstItem);
    }

    public Channel() {
    }

    protected Channel(Parcel in) {
        this.contentCode = in.readString();
        this.displayName = in.readString();
        // readValue returns Object, hence the cast; the value is a boxed Integer or null.
        this.channelType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumb = in.readString();
        this.logo = in.readString();
        this.logoBox = in.readString();
        this.channelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.premium = in.readByte() != 0;
        this.firstItem = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
