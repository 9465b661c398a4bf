/*
 * Pairs a channel id with a first-tab type, tagged as the INT fields channel_id and
 * first_tab_type. The constructor sets both and the setters replace either one.
 */
package vn.galvalix.vtvgo.model.digitalchannel;

import params.DataType;
import params.ParamField;

public class CategoryDigitalParam {
    @ParamField(dataType = DataType.INT,originalName = "channel_id")
    private int channelId;
    @ParamField(dataType = DataType.INT,originalName = "first_tab_type")
    private int firstTabType;

    /**
     * channelId comes first and firstTabType second. Both are ints, so the compiler accepts them
     * in either order.
     */
    public CategoryDigitalParam(int channelId, int firstTabType) {
        this.channelId = channelId;
        this.firstTabType = firstTabType;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getFirstTabType() {
        return firstTabType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setFirstTabType(int firstTabType) {
        this.firstTabType = firstTabType;
    }
}
