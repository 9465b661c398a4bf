package entity

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import vn.galvalix.vtvgo.model.Resource
import vod.VodItem

/** A playlist of a digital channel's category, with the first videos it loads. */
class Playlist(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("thumb") val thumb: String? = null
) {
    @Transient
    private val videoResult = MutableLiveData<Resource<List<VodItem>>>()

    fun getVideoResult(): MutableLiveData<Resource<List<VodItem>>> = videoResult
}
