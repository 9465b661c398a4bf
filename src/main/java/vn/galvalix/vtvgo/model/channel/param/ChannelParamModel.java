/*
 * Holds one integer request parameter, tagged through ParamField as an INT named full_channel. It
 * can be built empty and set later, or built with the value directly.
 */
package vn.galvalix.vtvgo.model.channel.param;

import params.DataType;
import params.ParamField;

public class ChannelParamModel {
    @ParamField(dataType = DataType.INT, originalName = "full_channel")
    private int fullChannel;

    public ChannelParamModel() {
    }

    public int getFullChannel() {
        return fullChannel;
    }

    public ChannelParamModel(int fullChannel) {
        this.fullChannel = fullChannel;
    }

    public void setFullChannel(int fullChannel) {
        this.fullChannel = fullChannel;
    }
}
