package vn.galvalix.vtvgo.model.share.param;

import ri.m_2;
import ri.r0_2;

/**
 * Holds only two longs, type first and then id. Both are long, so swapped arguments still compile.
 */
public class ShareParam {
    public ShareParam(long contenttype, long contentid) {
        this.contenttype = contenttype;
        this.contentid = contentid;
    }

    @r0_2(dataType = m_2.LONG, originalName = "contenttype")
    private long contenttype;

    @r0_2(dataType = m_2.LONG, originalName = "contentid")
    private long contentid;

    public long getContentid() {
        return contentid;
    }

    public long getContenttype() {
        return contenttype;
    }

    public void setContentid(long contentid) {
        this.contentid = contentid;
    }

    public void setContenttype(long contenttype) {
        this.contenttype = contenttype;
    }
}
