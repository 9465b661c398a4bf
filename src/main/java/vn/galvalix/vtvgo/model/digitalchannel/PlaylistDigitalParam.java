/*
 * Holds a category id and a page number as the INT-tagged fields category_id and page. The
 * constructor sets them together and the setters set them one at a time.
 */
package vn.galvalix.vtvgo.model.digitalchannel;

import params.DataType;
import params.ParamField;

public class PlaylistDigitalParam {
    @ParamField(dataType = DataType.INT,originalName = "category_id")
    private int categoryId;
    @ParamField(dataType = DataType.INT,originalName = "page")
    private int page;

    /**
     * categoryId comes first and page second. Reversing them still compiles because both are int.
     */
    public PlaylistDigitalParam(int categoryId, int page) {
        this.categoryId = categoryId;
        this.page = page;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getPage() {
        return page;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
