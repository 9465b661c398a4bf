/*
 * Holds a search request's keyword, page and content id, each tagged with @ParamField. The tag
 * pairs every field with a DataType, and the keyword and content id also get external names that
 * differ from their Java names.
 */
package vn.galvalix.vtvgo.model.search.param;

import params.DataType;
import params.ParamField;

public class SearchParamModel {
    /**
     * Arguments go key, content id, page, which is not the field order below; both numbers are
     * int, so swapping them still compiles.
     */
    public SearchParamModel(String key, int IdContent, int page) {
        this.key = key;
        this.IdContent = IdContent;
        this.page = page;
    }

    @ParamField(dataType = DataType.STRING, originalName = "keyword")
    private String key;
    @ParamField(dataType = DataType.INT)
    private int page;
    @ParamField(dataType = DataType.INT, originalName = "id_content")
    private int IdContent;

    public int getIdContent() {
        return IdContent;
    }

    public void setIdContent(int IdContent) {
        this.IdContent = IdContent;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String query) {
        this.key = query;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
