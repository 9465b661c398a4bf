/*
 * Holds an account type and a page number for a personal gallery request. Both are INT fields
 * keyed acc_type and page through ParamField, and the field and accessor names keep the underscore
 * of the key.
 */
package vn.galvalix.vtvgo.model.mygallery.param;

import params.DataType;
import params.ParamField;

public class MyGalleryParamModel {
    @ParamField(originalName = "acc_type", dataType = DataType.INT)
    private int acc_type;
    @ParamField(originalName = "page", dataType = DataType.INT)
    private int page;

    public MyGalleryParamModel(int acc_type, int page) {
        this.acc_type = acc_type;
        this.page = page;
    }

    public int getAcc_type() {
        return acc_type;
    }

    public int getPage() {
        return page;
    }

    public void setAcc_type(int acc_type) {
        this.acc_type = acc_type;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
