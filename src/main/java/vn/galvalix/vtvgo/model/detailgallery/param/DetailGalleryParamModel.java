/*
 * Carries a playlist id and a page number as two INT-tagged fields named playlist_id and page. The
 * only constructor sets both, and the setters can replace either one.
 */
package vn.galvalix.vtvgo.model.detailgallery.param;

import params.DataType;
import params.ParamField;

public class DetailGalleryParamModel {
    @ParamField(dataType = DataType.INT,originalName = "playlist_id")
    private int playlistId;
    @ParamField(dataType = DataType.INT,originalName = "page")
    private int page;

    /**
     * Order is playlistId, then page. Both are ints, so a call with them swapped still compiles.
     */
    public DetailGalleryParamModel(int playlistId, int page) {
        this.playlistId = playlistId;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }
}
