/*
 * Shows a bottom sheet that tells the user the connection is slow or missing, with a Compose modal
 * hosted inside a view-binding layout. onCreateView inflates the binding and sets the modal as the
 * compose view's content. onResume attaches the back-key handler to the dialog, and onDestroyView
 * hides the compose view. The Try Again button dismisses the sheet only when isNetworkConnected
 * finds a connected Wi-Fi or mobile network. The binding is assigned only in onCreateView, so
 * anything that reads getBinding must run after it.
 */
package com.galsavik.gamificationenginecrowns.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.databinding.DialogConsentBinding
import com.galsavik.gamificationenginecrowns.utils.ConnectionReceiver
import com.galsavik.gamificationenginespin.ComposeThemeHelper

public class NoInternetBSFragment() : BottomSheetDialogFragment() {
  private val tag: String

  private val loginBroadcastAction: String

  private var connectionReceiver: ConnectionReceiver

  private var binding: DialogConsentBinding? = null

  /**
   * Uses a non-null assertion, so reading this before onCreateView has assigned binding throws
   * NullPointerException.
   */
  private val getBinding: DialogConsentBinding
    get() {
      return binding!!
    }

  init {
    this.tag = "NoInternetBSFragment"
    this.loginBroadcastAction = "GamificationEngine.loginbroadcast"
    this.connectionReceiver = ConnectionReceiver()
  }

  // The back key closes the sheet.
  private fun handleKeyEvent(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
    // Returning true consumes the key, so the dialog's own back handling does not also run; other
    // keys return false and are handled as usual.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismiss()
      return true
    }
    return false
  }

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    this.binding = DialogConsentBinding.inflate(inflater, container, false)
    // The compose view is made visible here, and onDestroyView sets it back to GONE.
    binding!!.composeView.setVisibility(View.VISIBLE)
    binding!!.composeView.setContent({
      JdsTheme(ComposeThemeHelper.themeColors(), {
        // Try Again dismisses the sheet only when isNetworkConnected reports a connection.
        // Otherwise the modal stays open for another attempt.
        JDSModal(
          children = {
            Column(
              modifier = Modifier.fillMaxWidth(),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.CenterHorizontally
            ) {
              JDSText(
                text = "Uh Ohh!!",
                style = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray100()
              )
              Spacer(Modifier.height(16.dp))
              JDSText(
                modifier = Modifier.width(264.dp),
                text = "Slow or No Internet Connection",
                style = TypographyManager.getTypography().getStyle24Line32Tight(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
              )
              JDSImage(src = R.drawable.ic_no_internet_vector)
              JDSText(
                text = "Please Check your internet settings",
                style = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center
              )
            }
          },
          primaryCTA = "Try Again",
          onClickPrimary = {
            if (isNetworkConnected(requireContext())) {
              dismiss()
            }
          },
          onRequestClose = { -> false },
          onClose = {
            dismiss()
          }
        )
      })
    })
    // Safe to read through getBinding here because binding was assigned a few lines above.
    return getBinding.root
  }

  public override fun onDestroyView() {
    super.onDestroyView()
    // binding!! throws if binding is null, and the catch only prints the trace, so
    // super.onDestroyView has already run and teardown is not interrupted.
    try {
      binding!!.composeView.setVisibility(View.GONE)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  public override fun onResume() {
    super.onResume()
    // getDialog returns null when the fragment is not currently shown as a dialog, and then no key
    // listener is attached; because this runs in onResume, the listener is set again on every
    // resume.
    val dialog: Dialog? = getDialog()
    if (dialog != null) {
      dialog.setOnKeyListener({ dialog, keyCode, event -> 
        handleKeyEvent(dialog, keyCode, event)
      })
    }
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Only the Wi-Fi and mobile network types are checked, so a device connected only through
   * another type, such as Ethernet, gets false. For example, Wi-Fi info null and mobile CONNECTED
   * gives true, while both present but DISCONNECTED gives false.
   */
  public fun isNetworkConnected(ctx: Context): Boolean {
    var haveConnectedWifi: Boolean = false
    var haveConnectedMobile: Boolean = false
    val cm: ConnectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // getNetworkInfo returns null when the device has no network of that type, so the null test
    // comes before the state comparison.
    if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.getState() == NetworkInfo.State.CONNECTED) haveConnectedWifi = true
    if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.getState() == NetworkInfo.State.CONNECTED) haveConnectedMobile = true
    return haveConnectedWifi || haveConnectedMobile
  }
}
