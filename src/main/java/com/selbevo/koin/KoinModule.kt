/*
 * Builds the Koin dependency graph: preferences, a shared Gson, networking and analytics helpers,
 * and Retrofit service interfaces created from the single RetrofitClient. Repos and view models
 * receive those services through get(), which resolves each constructor argument by its type. A
 * single is created once per Koin container, on first request. A factory builds a fresh instance
 * on every request.
 */
package com.selbevo.koin

import android.content.Context
import com.selbevo.analytics.CleverTap
import com.selbevo.analytics.CleverTapImpl
import com.selbevo.api.Api
import com.selbevo.api.ApiCall
import com.selbevo.api.RetrofitClient
import com.selbevo.api.service.ProfileModule
import com.selbevo.helper.AppObservers
import com.selbevo.helper.CountryHelper
import com.selbevo.helper.custom.CustomProgress
import com.selbevo.helper.util.NetworkUtil
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.SingularUtil
import com.selbevo.helper.util.SingularUtilNoImpl
import com.selbevo.main.BaseUrlApi
import com.selbevo.main.BaseUrlRepo
import com.selbevo.main.dashboard.more.repo.ComplaintApi
import com.selbevo.main.dashboard.more.repo.ComplaintRepo
import com.selbevo.main.dashboard.more.viewmodel.ComplaintViewModel
import com.selbevo.main.dashboard.profile.repo.DeleteAccRepo
import com.selbevo.main.dashboard.profile.viewmodel.DeleteAccViewModel
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModule {

    /**
     * JvmStatic lets Java code call KoinModule.initModule(tap) directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun initModule(tap: CleverTap?): Module {
        // Each call returns a new Module, and that module keeps the tap argument it was given.
        return module {

            single { PrefUtil(get()) }

            single {
                // The X pattern reads the trailing zone designator ('Z' for UTC), so these dates are
                // read in the zone the server marks them with.
                GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX").create()
            }

            single { ApiCall() }

            single { NetworkUtil(get()) }

            // Callers must pass the Context as an injection parameter, because this definition
            // does not take it from the graph.
            factory { (context: Context) -> CustomProgress(context) }

            single { AppObservers() }

            single { Api(get()) }

            // androidContext() only works if an Android context was supplied when Koin was
            // started.
            factory { CountryHelper(androidContext()) }

            single { RetrofitClient(get(), androidContext()) }

            // falls back to the default implementation when no tracker is supplied
            single { tap ?: CleverTapImpl() }

            single<SingularUtil> { SingularUtilNoImpl() }

            // ---------------------------------------------------------call repo api
            single { get<RetrofitClient>().retrofit?.create(BaseUrlApi::class.java) }
            // Both constructor arguments are resolved by type, so each of their types needs
            // exactly one definition here.
            single { BaseUrlRepo(get(), get()) }

            // The service is created lazily from the shared RetrofitClient, so it uses that
            // client's configuration.
            single { get<RetrofitClient>().retrofit?.create(ComplaintApi::class.java) }
            factory { ComplaintRepo(get()) }


            // ------------------------------------------------------- call viewmodel- apis
            viewModel { ComplaintViewModel(get()) }

            single { get<RetrofitClient>().retrofit?.create(ProfileModule::class.java) }
            factory { DeleteAccRepo(get()) }
            // Koin ties this instance to the lifecycle of the screen that requests it, not to the
            // container.
            viewModel {
                DeleteAccViewModel(get())
            }
        }
    }
}
