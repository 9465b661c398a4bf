/*
 * Holds the two int inputs, a page and a playlist id, for a playlist detail lookup, each tagged
 * with @ParamField to give its data type.
 */
package vn.galvalix.vtvgo.model.vodplaylistdetail.param;

import params.DataType;
import params.ParamField;

public class VODPlaylistDetailParam {

    @ParamField(dataType = DataType.INT)
    private int page;

    /**
     * Only this field sets originalName, so it is exposed as "playlist_id" rather than its Java
     * name.
     */
    @ParamField(dataType = DataType.INT, originalName = "playlist_id")
    private int playlistId;

    /**
     * The arguments come in the order playlistId then page, the reverse of the field order.
     */
    public VODPlaylistDetailParam(int playlistId, int page) {
        this.playlistId = playlistId;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }
}
