/*
 * Carries a content id and a content type as longs, tagged with @ParamField under contentid and
 * contenttype, with plain accessors.
 */
package vn.galvalix.vtvgo.model.v3info.param;

import params.DataType;
import params.ParamField;

public class InfoParamModel {
    /**
     * Takes type first, then id, the reverse of the field order. Both are long, so reversed
     * arguments still compile; the order of the assignments inside has no effect.
     */
    public InfoParamModel(long contentType, long contentId) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @ParamField(dataType = DataType.LONG, originalName = "contentid")
    private long contentId;
    @ParamField(dataType = DataType.LONG, originalName = "contenttype")
    private long contentType;

    public long getContentId() {
        return contentId;
    }

    public long getContentType() {
        return contentType;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentType(long contentType) {
        this.contentType = contentType;
    }
}
