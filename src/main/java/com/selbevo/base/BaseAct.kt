/*
 * Base activity that inflates the data-binding layout named by getLayoutId(), installs it as
 * content and then calls the subclass's init(). It offers injected helpers (API client, prefs,
 * progress dialog) plus helpers for animated activity starts and fragment transactions. On create,
 * while HomeAct.resultsLiveData holds no value, it calls getActiveSports once in a coroutine and
 * posts the "data" array when status is 200. On destroy it dismisses the progress dialog and
 * cancels requests carrying getRequestTag(). Subclasses cannot override onCreate, onPause,
 * onResume or onSaveInstanceState.
 */
package com.selbevo.base

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selbevo.R
import com.selbevo.api.ApiCall
import com.selbevo.api.RetrofitClient
import com.selbevo.api.service.HomeModule
import com.selbevo.helper.AppObservers
import com.selbevo.helper.custom.CustomProgress
import com.selbevo.helper.util.NetworkUtil
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.getIntOrZero
import com.selbevo.helper.util.getJsonArrayOrEmpty
import com.selbevo.helper.util.hideKeyboard
import com.selbevo.helper.util.hideSoftInput
import com.selbevo.helper.util.logInfo
import com.selbevo.helper.util.resetFontScale
import com.selbevo.main.create_team.CreateTeamAct2
import com.selbevo.main.dashboard.HomeAct
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseAct<VB : ViewDataBinding> : AppCompatActivity() {
    companion object {
        const val FLAG_NONE = 0
    }

    private val prefUtil by inject<PrefUtil> { parametersOf(this) }
    private val api by inject<ApiCall>()
    val observers by inject<AppObservers>()
    private val networkUtil by inject<NetworkUtil>()
    private val progress by inject<CustomProgress> { parametersOf(this) }
    private val appObservers by inject<AppObservers>()
    /**
     * Set twice in onCreate: first to the binding root, then to android.R.id.content. Reading
     * rootView2 or calling showToast before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    /**
     * Holds the binding inflated in onCreate, so subclasses may use it from init() onward.
     */
    lateinit var bindingAct: VB

    abstract fun getLayoutId(): Int

    abstract fun init()

    /**
     * Must stay the same for the activity's life, because onDestroy cancels pending ApiCall
     * requests by this tag.
     */
    abstract fun getRequestTag(): String


    fun startActivityAnimated(c: Class<*>, bundle: Bundle? = null, isSlideLeftToRight: Boolean = false, animate: Boolean = true) {
        val intent = Intent(this, c)
        bundle?.let { intent.putExtras(it) }
        // The k/l animation pair is the default and isSlideLeftToRight swaps in a/h. When animate
        // is false, the options bundle is built but never used.
        var options = ActivityOptions.makeCustomAnimation(applicationContext, R.anim.k, R.anim.l).toBundle()
        if (isSlideLeftToRight) options = ActivityOptions.makeCustomAnimation(applicationContext, R.anim.a, R.anim.h).toBundle()
        if (animate) startActivity(intent, options)
        else startActivity(intent)
    }

    fun showToast(message: String) {
        val view: View = rootView2
        ToastUtil.showErrorToast(message, view)
    }

    val apiCall: ApiCall
        get() = api

    val prefs: PrefUtil
        get() = prefUtil

    val rootView2: View
        get() = rootView

    fun hideProgress() {
        try {
            // Dismisses only while the window's root view is shown. Any failure is logged with the
            // same message that showProgress uses.
            if (window.decorView.rootView.isShown) progress.dismiss()
        } catch (e: Exception) {
            "hideProgressError".logInfo()
        }
    }

    fun showProgress() {
        try {
            // The isShowing check stops a second show() while the dialog is already visible.
            if (!progress.isShowing) progress.show()
        } catch (e: Exception) {
            "hideProgressError".logInfo()
        }
    }

    fun finishAndHideKeyboard() {
        finish()
        // Hides the soft keyboard from the focused view, if there is one. If nothing has focus,
        // nothing happens.
        currentFocus?.let {
            it.hideSoftInput(this)
        }
    }

    fun startCreateTeam(bundle: Bundle?, flags: List<Number>?) {
        val intent = Intent(this, CreateTeamAct2::class.java)
        bundle?.let { intent.putExtras(it) }
        // Each Number is cut to Int and added with addFlags, so the flags combine. A null or empty
        // list adds none.
        if (!flags.isNullOrEmpty()) {
            flags.forEach { flag ->
                intent.addFlags(flag.toInt())
            }
        }
        val options = ActivityOptions.makeCustomAnimation(applicationContext, R.anim.k, R.anim.l).toBundle()
        // The result comes back to onActivityResult with request code 109.
        startActivityForResult(intent, 109, options)
    }

    fun addFragmentDefault(frag: BaseFrag<*>, containerId: Int, addToBackStack: Boolean, anim: Boolean = true, bundle: Bundle? = null, add: Boolean = true) {
        // Always passes forward = false, so an animated commit uses the d/e/c/f animation set.
        commitFragment(frag, containerId, addToBackStack, anim, bundle, add, false)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            this.resetFontScale(resources.configuration)
        } catch (e: Exception) {
        }
        // Inflated with no parent and without attaching, then handed to setContentView just below.
        bindingAct = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false) as VB
        val view = bindingAct.root
        setRootView(view)
        setContentView(rootView2)
        // Runs only while no value has been posted. A non-200 status or a thrown error leaves the
        // value null, so the next activity created tries again.
        if (HomeAct.resultsLiveData.value == null) lifecycleScope.launch {
            try {
                val retrofit = inject<RetrofitClient>().value.retrofit!!
                val homeModule = retrofit.create(HomeModule::class.java)
                val element = homeModule.getActiveSports()
                element.asJsonObject?.let { json ->
                    if (json.getIntOrZero("status") == 200) {
                        // postValue stores the "data" array, or an empty one if that key is
                        // missing, and observers get it on the main thread.
                        HomeAct.resultsLiveData.postValue(element.asJsonObject?.let { it.getJsonArrayOrEmpty("data") })
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Replaces the binding root with the content container, so later toasts anchor to the
        // content container.
        val contentView = findViewById<View>(android.R.id.content)!!
        setRootView(contentView)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
        // Cancels only requests tagged with this activity's getRequestTag(). Requests with other
        // tags keep running.
        ApiCall.cancelByTag(getRequestTag())
    }

    fun setRootView(view: View) {
        rootView = view
    }

    /**
     * Adds or replaces the fragment in the given container,
     * optionally animated and put on the back stack.
     * */
    fun commitFragment(frag: Fragment, containerId: Int, addToBackStack: Boolean, anim: Boolean, bundle: Bundle?, add: Boolean, forward: Boolean) {
        try {
            // Returns quietly while the activity is finishing or if this fragment instance is
            // already added, so it is never added twice.
            if (isFinishing || frag.isAdded) return
            this.hideKeyboard()
            val fragTransaction = supportFragmentManager.beginTransaction()
            if (anim) {
                if (forward) {
                    fragTransaction.setCustomAnimations(R.anim.a, R.anim.h, R.anim.g, R.anim.b)
                } else {
                    fragTransaction.setCustomAnimations(R.anim.d, R.anim.e, R.anim.c, R.anim.f)
                }
            }
            // The simple class name serves as both the fragment tag and the back-stack entry name.
            val fragName = frag::class.java.simpleName
            if (addToBackStack) {
                fragTransaction.addToBackStack(fragName)
            }
            // Arguments must be set before the commit, while the fragment is not yet added.
            bundle?.let { frag.arguments = it }
            if (add) {
                fragTransaction.add(containerId, frag, fragName).commit()
            } else {
                fragTransaction.replace(containerId, frag, fragName).commit()
            }
            // Runs the committed transaction at once, so the fragment is attached when this method
            // returns. Any exception in this method is swallowed.
            supportFragmentManager.executePendingTransactions()
        } catch (e: Exception) {

        }
    }

    final override fun onPause() {
        super.onPause()
        this.hideKeyboard()

    }

    final override fun onResume() {
        try {
            // Font scale is reset before super.onResume, and any failure is ignored.
            this.resetFontScale(resources.configuration)
        } catch (e: Exception) {

        }
        super.onResume()

    }

    /**
     * The saved state is written into the bundle passed in.
     */
    final override fun onSaveInstanceState(savedBundle: Bundle) {
        super.onSaveInstanceState(savedBundle)
    }
}
