/*
 * Hosts a HomeFrag as a child fragment in container q1 and keeps the toolbar icons in step with
 * whichever child fragment is currently in q1. Toolbar clicks go to the child back stack, to
 * PointSystemAct or HowToPlayAct with the HomeFrag's selected game category, or to the SDK
 * listener for the wallet. The profile is fetched again after request 104 returns RESULT_OK, or on
 * a league-join bus event while logged in, and showProfile stores the result in prefUtil. EventBus
 * registration follows the view's lifecycle, from onViewCreated to onDestroyView.
 */
package com.selbevo.main.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList
import com.selbevo.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.api.model.profile.response.ResProfile
import com.selbevo.base.BaseFrag
import com.selbevo.base.ScopeResolver
import com.selbevo.databinding.FrgHomeContainerBinding
import com.selbevo.helper.AppObservers
import com.selbevo.helper.Event
import com.selbevo.main.dashboard.home.fragments.HomeFrag
import com.selbevo.main.dashboard.home.view.HomeView
import com.selbevo.main.dashboard.more.PointSystemAct
import com.selbevo.main.dashboard.mymatches.fragments.MyMatchesFrag
import com.selbevo.main.dashboard.profile.model.ProfileModel
import com.selbevo.main.dashboard.profile.view.ProfileView
import com.selbevo.main.how_to_play.activity.HowToPlayAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.gson.JsonArray
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeContainerFrag : BaseFrag<FrgHomeContainerBinding>(R.layout.frg_home_container), HomeView,
    ProfileView {

    /**
     * Returns the simple class name, so every instance of this fragment shares the same tag.
     */
    override fun getRequestTag(): String = javaClass.simpleName

    private val obs by lazy(LazyThreadSafetyMode.NONE) { ScopeResolver.getScope(this).get<AppObservers>() }

    /**
     * Created on first use, with this fragment as its ProfileView, so fetchProfile results return
     * to showProfile or onResponseFailure.
     */
    private val profileModel: ProfileModel by lazy {
        ProfileModel(
            this
        )
    }


    companion object {
        const val defaultIndex = 0
    }

    override fun initData() {
        // After the fragment is recreated, the child manager restores HomeFrag under this tag, so
        // the check stops a second copy being added.
        if (childFragmentManager.findFragmentByTag(HomeFrag::class.java.simpleName) == null) {
            val fragment: Fragment = HomeFrag()
            try {
                if (!fragment.isAdded) {
                    val transaction = this.childFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.d, R.anim.e, R.anim.c, R.anim.f)
                    // HomeFrag is added without addToBackStack, so it stays the root and the back
                    // stack counts only children pushed later.
                    transaction.add(R.id.q1, fragment, HomeFrag::class.java.simpleName).commit()
                    // Runs the add at once, so findFragmentById(R.id.q1) returns the HomeFrag
                    // immediately instead of after the transaction is scheduled.
                    childFragmentManager.executePendingTransactions()
                }
            } catch (e: Exception) {
            }
        }
        // Fires only when the back stack changes, so it does not run for the initial HomeFrag add.
        childFragmentManager.addOnBackStackChangedListener {
            binding.toolbarBinding.secondIcon.visibility =
                if (prefUtil.isLoggedIn() && childFragmentManager.findFragmentById(R.id.q1) is HomeFrag) View.VISIBLE
                else View.GONE

            binding.toolbarBinding.rightIcon.visibility =
                if (childFragmentManager.findFragmentById(R.id.q1) is HomeFrag) View.VISIBLE
                else View.GONE

            // For example, pushing MyMatchesFrag shows the back arrow and title and hides the
            // right icon; popping back to HomeFrag reverses all three.
            val isMyMatchesFrag = childFragmentManager.findFragmentById(R.id.q1) is MyMatchesFrag

            binding.toolbarBinding.backIcon.isVisible = isMyMatchesFrag
            binding.toolbarBinding.titleView.isVisible = isMyMatchesFrag
            binding.toolbarBinding.titleView.text = getString(R.string.i3)
        }

        binding.toolbarBinding.backIcon.setOnClickListener {
            // A count of zero means only the root HomeFrag is left, so back leaves through the
            // activity.
            if (childFragmentManager.backStackEntryCount > 0) {
                try {
                    // Pops synchronously; if it throws, back falls through to the activity
                    // instead.
                    childFragmentManager.popBackStackImmediate()
                } catch (e: Exception) {
                    e.printStackTrace()
                    requireActivity().onBackPressed()
                }
            } else {
                requireActivity().onBackPressed()
            }
        }

        binding.toolbarBinding.rightIcon.setOnClickListener {
            // The back-stack listener shows this icon only while a HomeFrag is in q1, and this
            // cast relies on that.
            val home: HomeFrag =
                childFragmentManager.findFragmentById(R.id.q1) as HomeFrag
            // With no selected category, the click does nothing.
            home.selectedGameCategory?.let { gameCategory ->
                val bundle = Bundle()
                bundle.putString("143", gameCategory)
                startActivityAnimated(this, PointSystemAct::class.java, bundle = bundle)
            }
        }

        binding.toolbarBinding.logo.setOnClickListener {
            // Unlike the right icon, a non-HomeFrag child makes this click return quietly.
            val home: HomeFrag =
                childFragmentManager.findFragmentById(R.id.q1) as? HomeFrag ?: return@setOnClickListener
            val array = home.selectedGameCategory?.let {
                Constants.getHowToPlay(it)
            }
            // A null category and an empty array both lead to the toast.
            if (array != null && array.isNotEmpty()) {
                val bundle = bundleOf(
                    "139" to array
                )
                startActivityAnimated(this, HowToPlayAct::class.java, bundle = bundle)
            } else {
                showToast(getString(R.string.k1))
            }
        }

        binding.toolbarBinding.secondIcon.setOnClickListener {
            // The wallet action goes to the host app; nothing happens when no listener is set.
            FantasySportsSDK.sdkInstance.listener?.handleFSActions(
                Constants.openWalletShare()
            )
        }

        // Observed with the fragment as lifecycle owner; the view check skips updates that arrive
        // while no view exists for the binding.
        HomeAct.resultsLiveData.observe(this) { array: JsonArray? ->
            if (array != null && view != null) {
                // Refresh the wallet icon on the main thread once results arrive
                CoroutineScope(Dispatchers.Main).launch {
                    binding.toolbarBinding.secondIcon.visibility =
                        if (prefUtil.isLoggedIn() && childFragmentManager.findFragmentById(R.id.q1) is HomeFrag) View.VISIBLE
                        else View.GONE
                }
            }
        }
    }

    fun onUpcomingMatchesLoaded(resMatchList: ResMatchList) {
    }

    override fun onBannerListLoaded(resBannerList: ResBannerList) {
    }

    override fun onProfileUpdated(baseResponse: BaseResponse) {}

    override fun showProfile(resProfile: ResProfile) {
        prefUtil.setUser(resProfile.user)
        // A null user or username is stored as the text "null", because toString() is called on a
        // nullable value.
        prefUtil.setUserName(resProfile.user?.username.toString())
    }

    fun onLiveMatchesLoaded(resMatchList: ResMatchList) {
    }

    override fun showLeaderboard(resLeaderShipBoard: ResLeaderShipBoard) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 104 with RESULT_OK triggers a fetch; cancelled results are ignored.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK)
            profileModel.fetchProfile(this::class.java)
    }

    override fun onResponseFailure(errorMessage: String, type: Int, errorCode: Int) {
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when posting from it, so the poster is
     * not blocked by the profile fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBusEvent(event: Event) {
        // Guests never trigger a fetch, even on join events.
        if ((event is Event.JoinLeague || event is Event.JoinPrivateLeague) && prefUtil.isLoggedIn())
            profileModel.fetchProfile(this::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so a recreated view can register again
        // without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

}
