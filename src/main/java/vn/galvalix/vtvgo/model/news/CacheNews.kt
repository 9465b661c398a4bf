package vn.galvalix.vtvgo.model.news

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached entry: its content under its id.
 */
@Entity
class CacheNews(
    @PrimaryKey val id: String,
    val content: String?
)
