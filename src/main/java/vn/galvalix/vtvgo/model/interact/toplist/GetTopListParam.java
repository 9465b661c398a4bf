/*
 * Holds a category id and a sort string for a top-list request, keyed id and sort through
 * ParamField.
 */
package vn.galvalix.vtvgo.model.interact.toplist;

import params.DataType;
import params.ParamField;

public class GetTopListParam {
    /**
     * categoryId is a boxed Integer rather than a primitive int, so it can be null. Its key is id
     * with INT type.
     */
    @ParamField(originalName = "id", dataType = DataType.INT)
    private Integer categoryId;
    @ParamField(originalName = "sort", dataType = DataType.STRING)
    private String sort;

    public GetTopListParam(Integer categoryId, String sort) {
        this.categoryId = categoryId;
        this.sort = sort;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getSort() {
        return sort;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
