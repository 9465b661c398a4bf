/*
 * Holds a channel id and a date as a mutable pair, set together by the constructor and read or
 * replaced one at a time through the getters and setters.
 */
package vn.galvalix.vtvgo.model.epg.param;

import java.util.Date;

import params.DataType;
import params.ParamField;

public class EpgHeaderModel {
    /**
     * The annotation ties this field to the source name channel_id with an INT type; the field
     * itself is spelled chanelId.
     */
    @ParamField(dataType = DataType.INT,originalName = "channel_id")
    private int chanelId;
    @ParamField(dataType = DataType.DATE,originalName = "today")
    private Date date;

    public EpgHeaderModel(int chanelId, Date date) {
        this.chanelId = chanelId;
        this.date = date;
    }

    public int getChanelId() {
        return chanelId;
    }

    public Date getDate() {
        return date;
    }

    public void setChanelId(int chanelId) {
        this.chanelId = chanelId;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
