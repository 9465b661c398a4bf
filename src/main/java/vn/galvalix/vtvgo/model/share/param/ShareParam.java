/*
 * Carries a content type and a content id as two long fields, tagged with @ParamField under the
 * names contenttype and contentid, with plain getters and setters.
 */
package vn.galvalix.vtvgo.model.share.param;

import params.DataType;
import params.ParamField;

public class ShareParam {
    /**
     * Type comes before id; since both are long, passing them reversed still compiles.
     */
    public ShareParam(long contenttype, long contentid) {
        this.contenttype = contenttype;
        this.contentid = contentid;
    }

    @ParamField(dataType = DataType.LONG, originalName = "contenttype")
    private long contenttype;

    @ParamField(dataType = DataType.LONG, originalName = "contentid")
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
