/*
 * Holds a playlist id and a page number, tagged as the INT fields playlist_id and page. This is
 * the same pair of tags that DetailGalleryParamModel uses.
 */
package vn.galvalix.vtvgo.model.digitalchannel;

import params.DataType;
import params.ParamField;

public class VideoInPlaylistParams {
    @ParamField(dataType = DataType.INT,originalName = "playlist_id")
    private int playListId;
    @ParamField(dataType = DataType.INT,originalName = "page")
    private int page;

    /**
     * playListId comes first and page second. Both are int, so the compiler does not check their
     * order.
     */
    public VideoInPlaylistParams(int playListId, int page) {
        this.playListId = playListId;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getPlayListId() {
        return playListId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlayListId(int playListId) {
        this.playListId = playListId;
    }
}
