package vn.galvalix.vtvgo.model.mygallery.param;

import apiparam.FieldType;
import apiparam.ApiField;

/**
 * Both fields are primitive ints, so neither can be absent and each defaults to 0. The constructor
 * order is acc_type, then page, and a swap compiles.
 */
public class MyGalleryParamModel {
    @ApiField(originalName = "acc_type", dataType = FieldType.INT)
    private int acc_type;
    @ApiField(originalName = "page", dataType = FieldType.INT)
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
