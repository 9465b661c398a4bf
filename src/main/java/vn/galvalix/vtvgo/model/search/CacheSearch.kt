package vn.galvalix.vtvgo.model.search

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A searched keyword (the recent searches and the suggestions of the search screen).
 */
@Entity
class CacheSearch(@PrimaryKey val key: String)
