/*
 * Holds the two STRING values of a vote-list lookup, keyed ids and uid through ParamField. The ids
 * value is a single string, so any list of ids travels already joined into one value by the
 * caller.
 */
package vn.galvalix.vtvgo.model.interact.listvote;

import params.DataType;
import params.ParamField;

public class GetListVoteParam {
    @ParamField(originalName = "ids", dataType = DataType.STRING)
    private String listId;
    @ParamField(originalName = "uid", dataType = DataType.STRING)
    private String uid;

    public GetListVoteParam(String listId, String uid) {
        this.listId = listId;
        this.uid = uid;
    }

    public String getListId() {
        return listId;
    }

    public String getUid() {
        return uid;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
