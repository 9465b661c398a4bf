package vn.galvalix.vtvgo.model.v3info.param;

import ri.m_2;
import ri.r0_2;

public class InfoParamModel {
    /**
     * Type comes first, then id, as in ShareParam. Both are long, so swapped arguments compile
     * silently.
     */
    public InfoParamModel(long contentType, long contentId) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @r0_2(dataType = m_2.LONG, originalName = "contentid")
    private long contentId;
    @r0_2(dataType = m_2.LONG, originalName = "contenttype")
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
