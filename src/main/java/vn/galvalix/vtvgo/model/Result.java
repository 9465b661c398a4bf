/*
 * Describes one stream entry read from JSON: its bitrate, premium-only flag, protected flag,
 * protocol, quality title, stream type and URL, each field named through Gson's SerializedName and
 * marked Expose. The nested StreamExample class wraps a list of these entries together with a
 * message and an error value. The numeric fields are primitive ints, so a key missing from the
 * JSON leaves them at 0 rather than null, while the two string fields stay null.
 */
package vn.galvalix.vtvgo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("bitrate")
    @Expose
    private int bitrate;
    @SerializedName("premium_only")
    @Expose
    private int premiumOnly;
    /**
     * The field is named _protected because protected is a reserved word in Java; SerializedName
     * still maps it to the JSON key protected.
     */
    @Expose
    @SerializedName("protected")
    private int _protected;
    @SerializedName("protocol")
    @Expose
    private int protocol;
    @SerializedName("quality_title")
    @Expose
    private String qualityTitle;
    @SerializedName("stream_type")
    @Expose
    private int streamType;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;

    public int getBitrate() {
        return bitrate;
    }

    public int getPremiumOnly() {
        return premiumOnly;
    }

    public int getProtected() {
        return _protected;
    }

    public int getProtocol() {
        return protocol;
    }

    public String getQualityTitle() {
        return qualityTitle;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setPremiumOnly(int premiumOnly) {
        this.premiumOnly = premiumOnly;
    }

    public void setProtected(int _protected) {
        this._protected = _protected;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setQualityTitle(String qualityTitle) {
        this.qualityTitle = qualityTitle;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * Wraps a list of Result entries with a message and an error value. It is declared as a
     * non-static inner class, so creating one directly in code requires an existing Result
     * instance.
     */
    public class StreamExample {

        /**
         * Starts as an empty list when the object is built directly. setResult can replace it with
         * any list, including null.
         */
        @SerializedName("result")
        @Expose
        private List<Result> result = new ArrayList<>();
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * A primitive int, so it reads as 0 when the error key is absent from the JSON.
         */
        @SerializedName("error")
        @Expose
        private int error;

        public int getError() {
            return error;
        }

        public String getMessage() {
            return message;
        }

        public List<Result> getResult() {
            return result;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResult(List<Result> result) {
            this.result = result;
        }
    }
}
