/*
 * Holds the content type and content code for a live-stream request. Each is a string field tagged
 * with ParamField under the key names ContentType and ContentCode. The constructor sets both, and
 * the setters can replace either later; nothing checks them for null or empty values.
 */
package vn.galvalix.vtvgo.http.failover.model;

import params.DataType;
import params.ParamField;

public class GetStreamLiveParams {

    @ParamField(originalName = "ContentType", dataType = DataType.STRING)
    private String ContentType;

    @ParamField(originalName = "ContentCode", dataType = DataType.STRING)
    private String ContentCode;

    public GetStreamLiveParams(String contentType, String contentCode) {
        ContentType = contentType;
        ContentCode = contentCode;
    }

    public String getContentCode() {
        return ContentCode;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentCode(String contentCode) {
        ContentCode = contentCode;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }
}
