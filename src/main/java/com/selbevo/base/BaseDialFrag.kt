/*
 * Base dialog fragment that inflates the data-binding layout named in its constructor and hands
 * setup to subclasses through `initViews`. `onCreateView` sets `binding` and `rootView`, and
 * `onActivityCreated` resets the activity font scale and then calls `initViews`, so subclasses can
 * use `binding` there. `onDestroy` cancels API calls through `ApiCall.cancelByTag`, passing the
 * subclass's `getScreenName` as the tag. The companion helpers open `CreateTeamsAct` with custom
 * enter and exit animations.
 */
package com.selbevo.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.selbevo.R
import com.selbevo.api.ApiCall
import com.selbevo.helper.custom.CustomProgress
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.resetFontScale
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import kotlin.LazyThreadSafetyMode
import org.koin.core.parameter.parametersOf

abstract class BaseDialFrag<B : ViewDataBinding>(private val layoutId: Int) : DialogFragment() {

    // Data
    val prefs: PrefUtil by lazy(LazyThreadSafetyMode.NONE) { ScopeResolver.getScope(this).get { parametersOf(context) } }
    /**
     * A `Lazy` held as a value rather than a delegate, so callers read `.value`; like the other
     * lazies here, it uses no locking.
     */
    val apiCall = lazy(LazyThreadSafetyMode.NONE) { ScopeResolver.getScope(this).get<ApiCall>() }
    val progress: CustomProgress by lazy(LazyThreadSafetyMode.NONE) { ScopeResolver.getScope(this).get { parametersOf(context) } }

    /**
     * Unset until `onCreateView` runs; reading it earlier throws.
     */
    lateinit var binding: B
    protected var rootView: View? = null

    companion object {

        @JvmStatic
        fun startCreateTeamsActivity(frag: BaseDialFrag<*>, bundle: Bundle?) {
            // Extras are copied only when a bundle is given; a null bundle starts the activity
            // with none.
            val intent = Intent(frag.activity, CreateTeamsAct::class.java)
            if (bundle != null) intent.putExtras(bundle)
            val options = ActivityOptions.makeCustomAnimation(frag.context, R.anim.a, R.anim.h).toBundle()
            frag.startActivity(intent, options)
        }

        /**
         * Same launch, but the result comes back to this fragment under request code 108.
         */
        @JvmStatic
        fun startCreateTeamsActivityForResult(frag: BaseDialFrag<*>, bundle: Bundle?) {
            val intent = Intent(frag.activity, CreateTeamsAct::class.java)
            if (bundle != null) intent.putExtras(bundle)
            val options = ActivityOptions.makeCustomAnimation(frag.context, R.anim.a, R.anim.h).toBundle()
            frag.startActivityForResult(intent, 108, options)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.d)

    }

    /**
     * Its return value is the tag passed to `ApiCall.cancelByTag` in `onDestroy`.
     */
    abstract fun getScreenName(): String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            val activity = requireActivity()
            val config = resources.configuration
            activity.resetFontScale(config)
        } catch (e: java.lang.Exception) {

        }
        // Runs after the view exists and the font scale is reset.
        initViews()
    }

    final override fun onResume() {
        try {
            val activity = requireActivity()
            val config = resources.configuration
            activity.resetFontScale(config)
        } catch (e: java.lang.Exception) {

        }
        super.onResume()
    }

    abstract fun initViews()

    final override fun onSaveInstanceState(outState: Bundle) {
        // Saved state goes into outState.
        super.onSaveInstanceState(outState)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Runs after `super.onDestroy`; final, so subclasses cannot skip the cancel.
        ApiCall.cancelByTag(getScreenName())
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, requestData: Intent?) {
        super.onActivityResult(requestCode, resultCode, requestData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment's returned view is added by the
        // framework.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = binding.root
        return rootView
    }
}
