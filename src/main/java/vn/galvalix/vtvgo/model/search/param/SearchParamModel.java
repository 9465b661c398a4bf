package vn.galvalix.vtvgo.model.search.param;

import ri.m_2;
import ri.r0_2;

public class SearchParamModel {
    /**
     * Arguments run key, IdContent, page. The two ints can be swapped without any compile error,
     * so check the order at call sites.
     */
    public SearchParamModel(String key, int IdContent, int page) {
        this.key = key;
        this.IdContent = IdContent;
        this.page = page;
    }

    /**
     * The field is named key, but the annotation carries "keyword". Keep originalName as it is if
     * the field is renamed.
     */
    @r0_2(dataType = m_2.STRING, originalName = "keyword")
    private String key;
    @r0_2(dataType = m_2.INT)
    private int page;
    @r0_2(dataType = m_2.INT, originalName = "id_content")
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
