/*
 * Carries a content type and a content id as a mutable pair. Each field is annotated through
 * ParamField with the key contenttype or contentid and a LONG DataType, so a caller can build it
 * once and adjust it with the setters.
 */
package vn.galvalix.vtvgo.model.infovideo.param;

import params.DataType;
import params.ParamField;

public class InfoVideoParam {
    @ParamField(originalName = "contenttype", dataType = DataType.LONG)
    private long conType;
    @ParamField(originalName = "contentid", dataType = DataType.LONG)
    private long contentId;

    public InfoVideoParam(long conType, long contentId) {
        this.conType = conType;
        this.contentId = contentId;
    }

    public long getConType() {
        return conType;
    }

    public long getContentId() {
        return contentId;
    }

    public void setConType(long conType) {
        this.conType = conType;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }
}
