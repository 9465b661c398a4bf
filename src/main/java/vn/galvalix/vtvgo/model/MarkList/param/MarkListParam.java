/*
 * Wraps a single int acc_type, tagged with ParamField under the same key name as DataType.INT. The
 * constructor sets it and the setter can change it.
 */
package vn.galvalix.vtvgo.model.MarkList.param;

import params.DataType;
import params.ParamField;

public class MarkListParam {

    @ParamField(originalName = "acc_type", dataType = DataType.INT)
    private int acc_type;

    public MarkListParam(int acc_type) {
        this.acc_type = acc_type;
    }

    public int getAcc_type() {
        return acc_type;
    }

    public void setAcc_type(int acc_type) {
        this.acc_type = acc_type;
    }
}
