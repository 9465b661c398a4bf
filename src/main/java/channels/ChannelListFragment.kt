/*
 * Flattens the grouped channels from ChannelViewModel into one list and shows each channel's
 * display name. A tap hands the channel to LiveViewModel. Both view models are shared with the
 * activity, so this panel works on the same channel data and playback state as the rest of the
 * live tab.
 */
package channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import databinding.FragmentChannelBinding
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.Resource
import vn.galvalix.vtvgo.model.channel.service.Channel
import vn.galvalix.vtvgo.presenter.ui.live.channel.ChannelViewModel
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel

/** The live tab's channel panel: the channels of every group; a tap plays the channel. */
class ChannelListFragment : BaseFragment<FragmentChannelBinding>() {
    private val channelViewModel: ChannelViewModel by activityViewModels()
    private val liveViewModel: LiveViewModel by activityViewModels()
    /**
     * This list is owned by the fragment and read by the inner adapter. It outlives the view, and
     * each successful result rebuilds it from scratch.
     */
    private val channels = mutableListOf<Channel.Value>()

    override fun inflateBinding(): FragmentChannelBinding = FragmentChannelBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChannelAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The observer is tied to the view's lifecycle owner, so it is removed in onDestroyView
        // and a new view subscribes afresh. Results that are not Success leave the current rows
        // unchanged.
        channelViewModel.channels.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                channels.clear()
                // Each group's channels are appended in group order, e.g. groups of 3 and 5
                // channels give 8 rows. When data is null the list stays empty after the clear.
                result.data?.forEach { channels.addAll(it.value) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private inner class ChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * An anonymous holder is enough because the title view is looked up by id on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false)
        ) {}

        override fun getItemCount() = channels.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = channels[position]
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = channel.displayName
            // The click listener captures this position's channel, and each rebind replaces it.
            holder.itemView.setOnClickListener { liveViewModel.selectChannel(channel) }
        }
    }
}
