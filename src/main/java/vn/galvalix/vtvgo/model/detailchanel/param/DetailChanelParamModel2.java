/*
 * Same three-integer shape as DetailChanelParamModel, with sortBy and page unchanged. The first
 * field is still named vodChannelId in Java, but its ParamField name is category_id.
 */
package vn.galvalix.vtvgo.model.detailchanel.param;

import params.DataType;
import params.ParamField;

public class DetailChanelParamModel2 {
    /**
     * The Java name and the tagged name differ: getVodChannelId and setVodChannelId work on the
     * value tagged category_id.
     */
    @ParamField(dataType = DataType.INT,originalName = "category_id")
    private int vodChannelId;
    @ParamField(dataType = DataType.INT,originalName = "sortBy")
    private int sortBy;
    @ParamField(dataType = DataType.INT,originalName = "page")
    private int page;

    /**
     * Takes the category value first, then sortBy, then page. All are ints, so the compiler cannot
     * catch swapped arguments.
     */
    public DetailChanelParamModel2(int vodChannelId, int sortBy, int page) {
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
