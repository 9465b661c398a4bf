/*
 * Describes one tab request. Five fields carry ParamField tags (tab_id, first_tab_type,
 * channel_id, content_code, page) and four untagged fields hold display state. Instances implement
 * Parcelable so they can travel between Android components, which requires writeToParcel and the
 * Parcel constructor to handle the same fields in the same order. Only six fields cross the
 * parcel: channelLogo, channelName and isLivePremium are not written, so a copy rebuilt through
 * CREATOR holds null, null and false for them.
 */
package vn.galvalix.vtvgo.model.digitalchannel;

import android.os.Parcel;
import android.os.Parcelable;

import params.DataType;
import params.ParamField;

public class TabDetailParam implements Parcelable {
    @ParamField(dataType = DataType.INT,originalName = "tab_id")
    private int tabId;
    @ParamField(dataType = DataType.INT,originalName = "first_tab_type")
    private int firstTabType;
    @ParamField(dataType = DataType.INT,originalName = "channel_id")
    private int channelId;
    @ParamField(dataType = DataType.STRING,originalName = "content_code")
    private String contentCode;
    @ParamField(dataType = DataType.INT,originalName = "page")
    private int page;
    /**
     * Unlike the five fields above, these four carry no ParamField tag. Of them, only firstTab is
     * written to the parcel.
     */
    private String channelLogo;
    private String channelName;
    private boolean isLivePremium;
    private boolean firstTab;

    public TabDetailParam() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: tabId, firstTabType, channelId,
     * contentCode, page, then one byte for firstTab. Changing either side alone shifts every later
     * read.
     */
    protected TabDetailParam(Parcel in) {
        tabId = in.readInt();
        firstTabType = in.readInt();
        channelId = in.readInt();
        contentCode = in.readString();
        page = in.readInt();
        // A boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back
        // as true.
        firstTab = in.readByte() !=0 ;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<TabDetailParam> CREATOR = new Creator<TabDetailParam>() {
        @Override
        public TabDetailParam createFromParcel(Parcel in) {
            return new TabDetailParam(in);
        }

        @Override
        public TabDetailParam[] newArray(int size) {
            return new TabDetailParam[size];
        }
    };

    public int getChannelId() {
        return channelId;
    }

    public int getFirstTabType() {
        return firstTabType;
    }

    public int getPage() {
        return page;
    }

    public int getTabId() {
        return tabId;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setFirstTabType(int firstTabType) {
        this.firstTabType = firstTabType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setFirstTab(boolean firstTab) {
        this.firstTab = firstTab;
    }

    public boolean isFirstTab() {
        return firstTab;
    }

    public boolean isLivePremium() {
        return isLivePremium;
    }

    public void setLivePremium(boolean livePremium) {
        isLivePremium = livePremium;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(tabId);
        dest.writeInt(firstTabType);
        dest.writeInt(channelId);
        dest.writeString(contentCode);
        dest.writeInt(page);
        // Writes firstTab as byte 1 or 0, matching the readByte at the end of the Parcel
        // constructor.
        dest.writeByte((byte) (firstTab ? 1 : 0));
    }
}
