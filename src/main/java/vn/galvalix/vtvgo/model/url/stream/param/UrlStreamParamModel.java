package vn.galvalix.vtvgo.model.url.stream.param;

import ri.m_2;
import ri.r0_2;

public class UrlStreamParamModel {
    @r0_2(dataType = m_2.INT, originalName = "contenttype")
    private int conType;
    @r0_2(dataType = m_2.LONG, originalName = "contentid")
    private long contentId;
    @r0_2(dataType = m_2.LONG, originalName = "start_time")
    private long startTime;
    @r0_2(dataType = m_2.STRING, originalName = "content_code")
    private String contentCode;
    @r0_2(dataType = m_2.INT, originalName = "channel_type")
    private int channelType;
    @r0_2(dataType = m_2.STRING, originalName = "PremiumCode")
    private String premiumCode;
    /**
     * title is the only field without the annotation. The seven-argument constructor never sets
     * it, so it stays null until setTitle is called.
     */
    private String title;
    @r0_2(dataType = m_2.STRING, originalName = "PremiumToken")
    private String premiumToken;

    /**
     * Leaves the numeric fields at 0 and the strings null. Callers fill them in through the
     * setters.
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
     * Order is conType, contentId, startTime, contentCode, channelType, premiumCode, premiumToken.
     * conType and channelType are both int, and contentId and startTime are both long, so swaps
     * compile silently.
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
