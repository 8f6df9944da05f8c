/*
 * Shows PaymentAppInfo entries as tappable rows, each with an app icon and label looked up by
 * package name through AppInfoProvider. Tapping a row reports its entry to
 * UpiAppSelectionListener. An entry whose packageName is "no_package" is drawn as a fixed "More"
 * row with a local icon, with no lookup. The click listener is attached once per holder and finds
 * the entry from the holder's adapter position at tap time.
 */
package app.payment.card.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.card.ui.UpiAppSelectionListener
import app.payment.core.AppInfoProvider
import app.payment.model3.PaymentAppInfo
import app.ui.binding.UpiOptionBinding
import com.galsavik.ralnoro.R

class VpaHandlerAdapter(
    private val context: Context,
    private val vpaHandlerList: List<PaymentAppInfo>,
    private val listener : UpiAppSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    inner class VpaViewHolder(private val binding: UpiOptionBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        init {
            // Taps are caught on container, not on rootLayout, which the holder wraps as its item
            // view.
            binding.container.setOnClickListener {
                onItemClick(this@VpaHandlerAdapter, this@VpaViewHolder, it)
            }
        }

        private fun onItemClick(appsAdapter :VpaHandlerAdapter, holder: VpaViewHolder, v: View) {
            val appDetails: PaymentAppInfo =
                appsAdapter.vpaHandlerList.get(holder.adapterPosition)
            appsAdapter.listener.onUpiAppSelected(appDetails)
        }

        fun bind(position: Int) {
            val appPackageName : String= vpaHandlerList.get(position).packageName
           // The placeholder entry skips both AppInfoProvider lookups and the text color change
           // made for real apps.
           if (appPackageName == "no_package") {
               binding.iconPay.setImageResource(R.drawable.ic_swap_me)
               binding.payName.setText("More")
           } else {
               binding.iconPay.setImageDrawable(AppInfoProvider.getAppIcon(context, appPackageName))
               binding.payName.setTextColor(context.getColor(R.color.sdk_black))
               // The label is nullable, and setText receives it exactly as returned.
               val appLabel :CharSequence?= AppInfoProvider.getAppLabel(context, appPackageName)
               binding.payName.setText(appLabel)
           }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = UpiOptionBinding.inflate(inflater, parent, false)
        return VpaViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
       return  vpaHandlerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VpaViewHolder).bind(position)
    }
}
