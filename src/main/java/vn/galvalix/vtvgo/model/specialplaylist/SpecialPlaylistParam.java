/*
 * Carries a content type and a playlist id, tagged with @ParamField as INT under contenttype and
 * playlist_id, and set through the constructor or the setters.
 */
package vn.galvalix.vtvgo.model.specialplaylist;

import params.DataType;
import params.ParamField;

public class SpecialPlaylistParam {
    public SpecialPlaylistParam(Integer contenttype, Integer playlistId) {
        this.contenttype = contenttype;
        this.playlistId = playlistId;
    }

    /**
     * Boxed Integer rather than int, so either field can hold null; unboxing a null from a getter
     * into an int throws NullPointerException.
     */
    @ParamField(dataType = DataType.INT, originalName = "contenttype")
    private Integer contenttype;

    @ParamField(dataType = DataType.INT, originalName = "playlist_id")
    private Integer playlistId;

    public Integer getContenttype() {
        return contenttype;
    }

    public void setContenttype(Integer contenttype) {
        this.contenttype = contenttype;
    }

    public Integer getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(Integer playlistId) {
        this.playlistId = playlistId;
    }
}
