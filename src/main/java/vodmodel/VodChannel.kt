package vodmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import vn.galvalix.vtvgo.model.Resource
import vod.VodItem

/** A VOD channel listed under a category, with the first videos it loads. */
class VodChannel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("name") val name: String = ""
) {
    @Transient
    val liveData = MutableLiveData<Resource<List<VodItem>>>()
}
