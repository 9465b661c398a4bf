/*
 * Holds a page number, a vod id and a content type as request fields, each tagged with ParamField.
 * The constructor sets all three in that order, and the setters can change any of them afterwards.
 */
package vn.galvalix.vtvgo.model.VODRelated.param;

import params.DataType;
import params.ParamField;

public class VodRelatedParam {
    /**
     * This tag has no originalName, unlike the other two fields, so whatever default the
     * annotation declares applies to the key for this field.
     */
    @ParamField(dataType = DataType.INT)
    private int page;

    @ParamField(originalName = "vod_id", dataType = DataType.LONG)
    private long vodId;

    @ParamField(originalName = "content_type", dataType = DataType.INT)
    private int contentType;

    public VodRelatedParam(int page, long vodId, int contentType) {
        this.page = page;
        this.vodId = vodId;
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getPage() {
        return page;
    }

    public long getVodId() {
        return vodId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }
}
