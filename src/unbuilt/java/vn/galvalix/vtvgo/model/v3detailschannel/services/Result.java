/*
 * Gson model for a channel's detail response. Scalar keys like channel_name fill strings, while
 * channel_country, channel_actor, channel_director, channel_year_of_release and channel_episode
 * are read into their own object types. list_episode becomes a list of ListEpisode from this same
 * package. The accessors only read or replace fields, with no copying or checks.
 */
package vn.galvalix.vtvgo.model.v3detailschannel.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shares the simple name Result with the class in the share service package, so code that uses
 * both needs a qualified name for one of them.
 */
public class Result {
    /**
     * A missing id key leaves this at 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("channel_name")
    @Expose
    private String channelName;

    @SerializedName("channel_logo")
    @Expose
    private String channelLogo;

    @SerializedName("channel_banner")
    @Expose
    private String channelBanner;

    @SerializedName("channel_country")
    @Expose
    private ChannelCountry channelCountry;

    @SerializedName("channel_actor")
    @Expose
    private ChannelActor channelActor;

    @SerializedName("channel_director")
    @Expose
    private ChannelDirector channelDirector;

    @SerializedName("channel_year_of_release")
    @Expose
    private ChannelYearOfRelease channelYearOfRelease;

    @SerializedName("channel_description")
    @Expose
    private String channelDescription;

    @SerializedName("channel_episode")
    @Expose
    private ChannelEpisode channelEpisode;

    /**
     * Starts null, and Gson leaves it null when list_episode is absent, so callers must check
     * before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("list_episode")
    @Expose
    private List<ListEpisode> listEpisode = null;

    public ChannelActor getChannelActor() {
        return channelActor;
    }

    public String getChannelBanner() {
        return channelBanner;
    }

    public ChannelCountry getChannelCountry() {
        return channelCountry;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public ChannelDirector getChannelDirector() {
        return channelDirector;
    }

    public ChannelEpisode getChannelEpisode() {
        return channelEpisode;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelYearOfRelease getChannelYearOfRelease() {
        return channelYearOfRelease;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<ListEpisode> getListEpisode() {
        return listEpisode;
    }


    public void setChannelActor(ChannelActor channelActor) {
        this.channelActor = channelActor;
    }

    public void setChannelBanner(String channelBanner) {
        this.channelBanner = channelBanner;
    }

    public void setChannelCountry(ChannelCountry channelCountry) {
        this.channelCountry = channelCountry;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public void setChannelDirector(ChannelDirector channelDirector) {
        this.channelDirector = channelDirector;
    }

    public void setChannelEpisode(ChannelEpisode channelEpisode) {
        this.channelEpisode = channelEpisode;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelYearOfRelease(ChannelYearOfRelease channelYearOfRelease) {
        this.channelYearOfRelease = channelYearOfRelease;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list by reference rather than copying it; passing null brings back the
     * same state as a missing key.
     */
    public void setListEpisode(List<ListEpisode> listEpisode) {
        this.listEpisode = listEpisode;
    }
}
