/*
 * Shows each string of autoUpiSupported as one clickable row in a RecyclerView and passes the
 * tapped string to the TextEntryCallback. onCreateViewHolder inflates a VpaHandlerInfoBinding row,
 * and onBindViewHolder writes the string at the bound position into infoText. The click listener
 * is set once per holder and reads the same list again when tapped, so the list given to the
 * constructor feeds both display and callbacks.
 */
package app.payment.card.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.card.filter.TextEntryCallback
import app.ui.binding.VpaHandlerInfoBinding

class AutoUpiAdapter(
    private val context: Context,
    private val listener: TextEntryCallback,
    private val autoUpiSupported: ArrayList<String>
) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    inner class AutoUpiViewHolder(val binding: VpaHandlerInfoBinding ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.infoText.setOnClickListener{
                onItemClick(this@AutoUpiAdapter, this@AutoUpiViewHolder, it)
            }
        }

        private fun onItemClick(adapter :AutoUpiAdapter, holder :  AutoUpiViewHolder, view: View) {
            // Reads adapterPosition at tap time instead of keeping the bound position, so a
            // recycled holder reports the row it currently shows.
            val item = adapter.autoUpiSupported.get(holder.adapterPosition)
            adapter.listener.onTextEntered(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = VpaHandlerInfoBinding.inflate(inflater, parent, false)
        return AutoUpiViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return autoUpiSupported.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AutoUpiViewHolder).binding.infoText.setText(autoUpiSupported.get(position))
    }

    private val autoPayUpi : MutableList<String> = mutableListOf("upi", "oksbi", "okhdfcbank", "okicici",
        "jio", "ybl", "scb")
}
