/*
 * Bundles three integer parameters for a channel detail request, each tagged through ParamField as
 * an INT named vod_channel_id, sortBy or page. There is no no-argument constructor, so every
 * instance starts with all three set, and the setters can change any of them afterwards.
 */
package vn.galvalix.vtvgo.model.detailchanel.param;

import params.DataType;
import params.ParamField;

public class DetailChanelParamModel {
    @ParamField(dataType = DataType.INT,originalName = "vod_channel_id")
    private int vodChannelId;
    @ParamField(dataType = DataType.INT,originalName = "sortBy")
    private int sortBy;
    @ParamField(dataType = DataType.INT,originalName = "page")
    private int page;

    /**
     * Argument order is vodChannelId, sortBy, page. All three are ints, so swapped arguments still
     * compile and go unnoticed.
     */
    public DetailChanelParamModel(int vodChannelId, int sortBy, int page) {
        this.vodChannelId = vodChannelId;
        this.sortBy = sortBy;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getSortBy() {
        return sortBy;
    }

    public int getVodChannelId() {
        return vodChannelId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public void setVodChannelId(int vodChannelId) {
        this.vodChannelId = vodChannelId;
    }
}
