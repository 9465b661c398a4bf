package vn.galvalix.vtvgo.presenter.common.model

/** One row of a paged list: the id of what it shows, and that thing. */
class ItemModel(val id: Int, val data: Any?)
