package com.github.pedrovgs

/** What a [DraggablePanel] tells its host: closed to one side, dragged, maximized, minimized. */
interface DraggableListener {
    fun onClosedToLeft()
    fun onSlide(offset: Float)
    fun onClosedToRight()
    fun onMaximized()
    fun onMinimized()
}
