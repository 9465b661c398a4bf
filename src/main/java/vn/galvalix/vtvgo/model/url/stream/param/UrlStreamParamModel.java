/*
 * Collects the values for a stream URL request: content type, content id, start time, content
 * code, channel type and two premium strings, each tagged with @ParamField, plus an untagged
 * title. Instances come either from the empty constructor followed by setters or from the
 * seven-argument constructor. All state lives in plain fields behind accessors.
 */
package vn.galvalix.vtvgo.model.url.stream.param;

import params.DataType;
import params.ParamField;

public class UrlStreamParamModel {
    /**
     * Named conType here but tagged with the external name contenttype.
     */
    @ParamField(dataType = DataType.INT, originalName = "contenttype")
    private int conType;
    @ParamField(dataType = DataType.LONG, originalName = "contentid")
    private long contentId;
    @ParamField(dataType = DataType.LONG, originalName = "start_time")
    private long startTime;
    @ParamField(dataType = DataType.STRING, originalName = "content_code")
    private String contentCode;
    @ParamField(dataType = DataType.INT, originalName = "channel_type")
    private int channelType;
    /**
     * PremiumCode and PremiumToken are spelled with capitals, unlike the lowercase snake_case
     * names in the other tags.
     */
    @ParamField(dataType = DataType.STRING, originalName = "PremiumCode")
    private String premiumCode;
    private String title;
    @ParamField(dataType = DataType.STRING, originalName = "PremiumToken")
    private String premiumToken;

    /**
     * Leaves the int and long fields at 0 and the strings null until setters run.
     */
    public UrlStreamParamModel() {
    }

    public int getChannelType() {
        return channelType;
    }

    public int getConType() {
        return conType;
    }

    public String getContentCode() {
        return contentCode;
    }

    public long getContentId() {
        return contentId;
    }

    public String getPremiumCode() {
        return premiumCode;
    }

    public String getPremiumToken() {
        return premiumToken;
    }

    public long getStartTime() {
        return startTime;
    }


    public String getTitle() {
        return title;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setPremiumCode(String premiumCode) {
        this.premiumCode = premiumCode;
    }

    public void setPremiumToken(String premiumToken) {
        this.premiumToken = premiumToken;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Does not set title, so it stays null. contentId and startTime are adjacent longs, and
     * conType and channelType are both ints, so swapped arguments compile unnoticed.
     */
    public UrlStreamParamModel(int conType, long contentId, long startTime, String contentCode, int channelType, String premiumCode, String premiumToken) {
        this.conType = conType;
        this.contentId = contentId;
        this.startTime = startTime;
        this.contentCode = contentCode;
        this.channelType = channelType;
        this.premiumCode = premiumCode;
        this.premiumToken = premiumToken;
    }

}
