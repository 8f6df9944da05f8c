/*
 * Base fragment that inflates a data-binding layout, wraps its root in a FrameLayout so a loading
 * overlay can be stacked on top, and runs the subclass's initData once the host activity exists
 * unless loading was deferred. Preferences, API access, observers and a progress dialog come from
 * Koin injection. The lifecycle overrides restore font scale, hide the keyboard on stop and cancel
 * requests under the subclass's tag on destroy. Companion helpers add or remove the overlay and
 * launch activities with custom transitions.
 */
package com.selbevo.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.selbevo.R
import com.selbevo.api.ApiCall
import com.selbevo.helper.AppObservers
import com.selbevo.helper.custom.CustomProgress
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.hideKeyboard
import com.selbevo.helper.util.logInfo
import com.selbevo.helper.util.resetFontScale
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseFrag<B : ViewDataBinding>(val layoutId: Int) : Fragment(layoutId) {

	/**
	 * Assigned in onCreateView; reading it before the view exists throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: B
	abstract fun initData()

	/**
	 * Resolved lazily on first access, so Koin receives whatever context the fragment holds at
	 * that moment, which is null if it is not yet attached.
	 */
	val prefUtil: PrefUtil by inject { parametersOf(context) }
	val apiCall: ApiCall by inject()
	val appObservers: AppObservers by inject()
	var rootView: View? = null
	/**
	 * Outer wrapper returned as the fragment's view; it holds rootView and, while loading,
	 * loadingView above it.
	 */
	var container: FrameLayout? = null

	private val progressDialog: CustomProgress by inject { parametersOf(context) }

	/**
	 * When false, onActivityCreated skips initData, and setLoadOnCreate triggers it later.
	 */
	internal var loadOnCreate = true

	var loadingView: View? = null
	/**
	 * Posts to the UI thread so it can be called from background work; does nothing when no
	 * activity is attached.
	 */
	open fun showLoadingViewOnUi() {
		activity?.runOnUiThread { addLoadingView(this) }
	}

	open fun removeLoadingViewOnUi() {
		activity?.runOnUiThread { removeLoadingView(this) }
	}

	/**
	 * The isShowing check stops a second call from showing it again; any exception here or in
	 * hideProgress is only logged.
	 */
	fun showProgress() {
		try {
			if (!progressDialog.isShowing) progressDialog.show()
		} catch (e: Exception) {
			e.message?.let { it.logInfo() }
		}
	}

	fun hideProgress() {
		try {
			progressDialog.dismiss()
		} catch (e: Exception) {
			e.message?.let { it.logInfo() }
		}
	}

	/**
	 * Uses the host's rootView2 when hosted by a BaseAct, otherwise this fragment's rootView; if
	 * both are unavailable nothing is shown.
	 */
	fun showToast(message: String) {
		if (activity != null && activity is BaseAct<*>) ToastUtil.showErrorToast(message, (activity as BaseAct<*>).rootView2)
		else rootView?.let {
			ToastUtil.showErrorToast(message, it)
		}
	}

	fun showLongToast(message: String) {
		if (activity != null && activity is BaseAct<*>)
			ToastUtil.showSuccessToast(
				message,
				(activity as BaseAct<*>).rootView2,
				true
			)
		else rootView?.let {
			ToastUtil.showSuccessToast(
				message,
				it, true
			)
		}
	}

	/**
	 * initData runs here, after the host activity exists, only while loadOnCreate is still true.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		requireActivity().resetFontScale(resources.configuration)
		if (loadOnCreate) initData()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps this instance across activity recreation, so fields such as loadingView and
		// loadOnCreate survive configuration changes.
		retainInstance = true

	}

	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
		rootView = binding.root
		// A new wrapper is built on each view creation; the root was inflated without attaching so
		// it can be added here.
		container = FrameLayout(requireContext())
		container?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		container?.addView(rootView)
		return container
	}

	override fun onDestroy() {
		super.onDestroy()
		// Passes the subclass's tag to ApiCall.cancelByTag, so requests issued under that tag are
		// cancelled with the fragment.
		ApiCall.cancelByTag(getRequestTag())
	}

	override fun onResume() {
		// reset font scale after come back to our app
		try {
			// requireActivity throws when detached; that case is ignored.
			requireActivity().resetFontScale(resources.configuration)
		} catch (ignore: Exception) {
		}
		super.onResume()
	}

	override fun onStop() {
		super.onStop()
		// hide keyboard when the fragment stops
		if (activity is BaseAct<*>) (activity as BaseAct<*>).hideKeyboard()
	}

	/**
	 * Must stay stable for the fragment's life, because onDestroy cancels requests by this value.
	 */
	abstract fun getRequestTag(): String



	fun setLoadOnCreate(value: Boolean) {
		// Runs initData only if loading was deferred and the fragment is attached, whatever the
		// new value: false then a call runs it once, while true then a call runs nothing here.
		if (!loadOnCreate && isAdded) initData()
		loadOnCreate = value
	}

	companion object {
		fun removeLoadingView(frag: BaseFrag<*>) {
			try {
				// Harmless when the overlay is not currently in the container.
				frag.container?.removeView(frag.loadingView)
				frag.container?.invalidate()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		fun addLoadingView(frag: BaseFrag<*>) {
			try {
				// Inflated once and reused; removing before adding avoids the exception for adding
				// a view that already has a parent, and adding last draws it above rootView.
				if (frag.loadingView == null) frag.loadingView = LayoutInflater.from(frag.context).inflate(R.layout.l0, null, false)
				frag.container?.removeView(frag.loadingView)
				frag.container?.addView(frag.loadingView)
				frag.container?.invalidate()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		fun startActivityForResultAnimated(frag: BaseFrag<*>, act: Class<*>, requestCode: Int, bundle: Bundle? = null, animated: Boolean = false, withOptions: Boolean = true) {
			val i = Intent(frag.activity, act)
			bundle?.let { extras -> i.putExtras(extras) }
			// animated true picks the a/h pair, false the k/l pair; the bundle is passed only when
			// withOptions is true.
			val option: Bundle = if (animated) ActivityOptions.makeCustomAnimation(frag.context, R.anim.a, R.anim.h).toBundle()
			else ActivityOptions.makeCustomAnimation(frag.context, R.anim.k, R.anim.l).toBundle()
			if (withOptions) frag.startActivityForResult(i, requestCode, option)
			else frag.startActivityForResult(i, requestCode)
		}

		fun startActivityAnimated(frag: BaseFrag<*>, act: Class<*>, bundle: Bundle? = null, animated: Boolean = false, withOptions: Boolean = true) {
			val i = Intent(frag.activity, act)
			bundle?.let { extras -> i.putExtras(extras) }
			// Same animation choice as startActivityForResultAnimated, without a request code.
			val option: Bundle = if (animated) ActivityOptions.makeCustomAnimation(frag.context, R.anim.a, R.anim.h).toBundle()
			else ActivityOptions.makeCustomAnimation(frag.context, R.anim.k, R.anim.l).toBundle()
			if (withOptions) frag.startActivity(i, option)
			else frag.startActivity(i)
		}
	}

}
