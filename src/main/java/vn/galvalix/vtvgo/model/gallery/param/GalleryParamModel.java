/*
 * Holds the channel id and page number for a gallery page request. Each field carries a ParamField
 * annotation naming its external key and DataType, and the setters let one instance be reused for
 * later pages.
 */
package vn.galvalix.vtvgo.model.gallery.param;

import params.DataType;
import params.ParamField;

public class GalleryParamModel {
    @ParamField(originalName = "channel_id", dataType = DataType.LONG)
    private long chanelId;
    @ParamField(originalName = "page", dataType = DataType.INT)
    private int page;

    public GalleryParamModel(long chanelId, int page) {
        this.chanelId = chanelId;
        this.page = page;
    }

    public long getChanelId() {
        return chanelId;
    }

    public int getPage() {
        return page;
    }

    public void setChanelId(long chanelId) {
        this.chanelId = chanelId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
