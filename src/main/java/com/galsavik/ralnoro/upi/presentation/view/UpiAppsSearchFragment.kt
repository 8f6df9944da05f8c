package com.galsavik.ralnoro.upi.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.card.ui.UpiAppSelectionListener
import app.payment.core.AppInfoProvider
import app.payment.core.LiveDataHolder
import app.payment.model3.PaymentAppInfo
import app.ui.upi.adapter.VpaAppAdapter
import com.galsavik.ralnoro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ralnoro.upi.navigation.UpiAppsSearchFragmentArgs

/**
 * Every installed UPI app (appsDetails, a JSON list of packages) to pick one from; the pick goes
 * back to the payment modes screen through LiveDataHolder.upiApp.
 */
class UpiAppsSearchFragment : BottomSheetDialogFragment(), UpiAppSelectionListener {

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.all_upi_apps_layout, container, false)
        val args = UpiAppsSearchFragmentArgs.fromBundle(requireArguments())
        val packages: List<String> = Gson().fromJson(args.appsDetails, object : TypeToken<List<String>>() {}.type)
        val context = requireContext()
        val apps = packages.map {
            PaymentAppInfo(it, 0, AppInfoProvider.getAppLabel(context, it).toString(), icon = AppInfoProvider.getAppIcon(context, it))
        }
        val list = view.findViewById<RecyclerView>(R.id.upiAppsList)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = VpaAppAdapter(context, apps, this)
        return view
    }

    override fun onUpiAppSelected(paymentAppInfo: PaymentAppInfo) {
        dismiss()
        LiveDataHolder.upiApp.value = paymentAppInfo
    }
}
