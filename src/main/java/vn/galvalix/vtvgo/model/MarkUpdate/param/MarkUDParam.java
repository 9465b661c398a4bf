/*
 * Carries four values, each tagged with ParamField under its own key name: an int type_action, a
 * long obj_id, a string obj_name and a long obj_type. The constructor sets all four, and any of
 * them can be replaced afterwards through its setter.
 */
package vn.galvalix.vtvgo.model.MarkUpdate.param;

import params.DataType;
import params.ParamField;

public class MarkUDParam {

    @ParamField(originalName = "type_action", dataType = DataType.INT)
    private int type_action;

    @ParamField(originalName = "obj_id", dataType = DataType.LONG)
    private long obj_id;

    @ParamField(originalName = "obj_name", dataType = DataType.STRING)
    private String obj_name;

    @ParamField(originalName = "obj_type", dataType = DataType.LONG)
    private long obj_type;

    /**
     * Arguments go in the order type_action, obj_id, obj_name, obj_type. Because obj_id and
     * obj_type are both long, passing them in the wrong order compiles without an error.
     */
    public MarkUDParam(int type_action, long obj_id, String obj_name, long obj_type) {
        this.type_action = type_action;
        this.obj_id = obj_id;
        this.obj_name = obj_name;
        this.obj_type = obj_type;
    }

    public long getObj_id() {
        return obj_id;
    }

    public String getObj_name() {
        return obj_name;
    }

    public long getObj_type() {
        return obj_type;
    }

    public int getType_action() {
        return type_action;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_name(String obj_name) {
        this.obj_name = obj_name;
    }

    public void setObj_type(long obj_type) {
        this.obj_type = obj_type;
    }

    public void setType_action(int type_action) {
        this.type_action = type_action;
    }

}
