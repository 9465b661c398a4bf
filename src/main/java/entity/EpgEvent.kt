package entity

import androidx.lifecycle.MutableLiveData
import vn.galvalix.vtvgo.model.Resource
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTO

/** A digital channel's row on the digital page, with the categories it loads. */
class EpgEvent(val channel: DChannelDTO) {
    /** A channel that the home page opens. */
    constructor(channelId: Int, channelName: String?) : this(DChannelDTO(channelId, channelName, 0, null))

    val channelId: Int get() = channel.channelId

    /** The tab the channel opens on. */
    val categoryId: Int get() = channel.firstItem

    private val categoryResult = MutableLiveData<Resource<List<Category>>>()

    fun getCategoryResult(): MutableLiveData<Resource<List<Category>>> = categoryResult

    fun toChannelDto(): DChannelDTO = channel
}
