/*
 * Gson data holder for one slider entry. Each field maps one JSON key (slider_id,
 * slider_image_link, slider_link) and carries Expose, so a Gson configured to honour Expose reads
 * and writes it. The getters and setters pass values through unchanged.
 */
package vn.galvalix.vtvgo.model.channel.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {


    /**
     * sliderId is a boxed Integer, so a missing or null slider_id stays null instead of turning
     * into 0.
     */
    @SerializedName("slider_id")
    @Expose
    private Integer sliderId;
    @SerializedName("slider_image_link")
    @Expose
    private String sliderImageLink;
    @SerializedName("slider_link")
    @Expose
    private String sliderLink;

    public Integer getSliderId() {
        return sliderId;
    }

    public String getSliderImageLink() {
        return sliderImageLink;
    }

    public String getSliderLink() {
        return sliderLink;
    }

    public void setSliderId(Integer sliderId) {
        this.sliderId = sliderId;
    }

    public void setSliderImageLink(String sliderImageLink) {
        this.sliderImageLink = sliderImageLink;
    }

    public void setSliderLink(String sliderLink) {
        this.sliderLink = sliderLink;
    }

}
