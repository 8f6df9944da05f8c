/*
 * Shows a list of payment apps as rows, each with an icon and a name, and hands the tapped row's
 * PaymentAppInfo to the listener. The list is fixed at construction. getItemCount and bind both
 * index into it by adapter position. Every row uses the same view type and binding layout.
 */
package app.ui.upi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.card.ui.UpiAppSelectionListener
import app.payment.core.PaymentConstants
import app.payment.model3.PaymentAppInfo
import app.ui.binding.UpiAppListCellBinding
import com.galsavik.ralnoro.R

class VpaAppAdapter(
    private val context: Context,
    private val vpaAppPackages: List<PaymentAppInfo>,
    private val listener: UpiAppSelectionListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
        val appViewHolder: AppViewHolder = holder as AppViewHolder
        appViewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val itemListCellBinding =
            UpiAppListCellBinding.inflate(layoutInflater, parent, false)
        return AppViewHolder(itemListCellBinding)
    }

    override fun getItemCount(): Int {
        return vpaAppPackages.size
    }

    inner class AppViewHolder(private val binding: UpiAppListCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is attached once per holder rather than on each bind. It reads
         * adapterPosition when tapped, so it reports the item the recycled holder currently shows.
         */
        init {
            binding.container.setOnClickListener {
                listener.onUpiAppSelected(vpaAppPackages[adapterPosition])
            }
        }

        /**
         * Runs again each time a holder is reused, so the icon, name and text color are all reset
         * here from the item at that position.
         */
        fun bind(position: Int) {
            val packageInfo = vpaAppPackages[position]
            binding.upiAppIcon.setImageDrawable(packageInfo.icon)
            if (PaymentConstants.subscriptionType == "SUBO") {
                binding.upiAppName.setTextColor(context.getColor(R.color.sdk_upi_black))
            } else {
                binding.upiAppName.setTextColor(
                    context.getColor(R.color.sdk_upi_black)
                )
            }
            binding.upiAppName.text = packageInfo.appName
        }
    }
}
