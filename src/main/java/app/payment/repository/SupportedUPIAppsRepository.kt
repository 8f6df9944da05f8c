/*
 * Fetches the supported UPI apps from SupportedUPIHandlesService, caches the response in
 * SecurePreferences and maps it to a SupportedUPIAppsDomainModel. Each successful fetch writes two
 * keys. SUPPORTED_UPI_HANDLES holds the Gson JSON of the response. SUPPORTED_UPI_APPS holds a JSON
 * object with that same string plus an initial time and an expiry time.
 * getSupportedUPIAppsDetailsJson reads back only SUPPORTED_UPI_HANDLES, so it returns what the
 * most recent successful fetch saved.
 */
package app.payment.repository

import app.model.stub.SupportedUPIAppsResponseMapper
import app.payment.core.SecurePreferences
import app.payment.model2.SupportedUPIAppsDomainModel
import com.google.gson.Gson
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.SupportedUPIAppsResponseEntity
import com.galsavik.ralnoro.paymentmodes.data.network.service.SupportedUPIHandlesService
import io.reactivex.Single
import org.json.JSONObject

class SupportedUPIAppsRepository (
    private val gson: Gson,
    private val preferencesHelper: SecurePreferences,
    private val supportedUPIHandlesService: SupportedUPIHandlesService,
    private val supportedUPIAppsResponseMapper: SupportedUPIAppsResponseMapper
){

    fun fetchSupportedUPIApps(): Single<SupportedUPIAppsDomainModel> {
        return supportedUPIHandlesService.fetchSupportedUPI().map {
            // Saving happens inside map, so the cache is written only when the service emits a
            // response, never on an error.
            saveAndMapSupportedUPIApps(it)
        }
    }

    /** The handles saved by the last fetch, read back from SUPPORTED_UPI_HANDLES. */
    fun getSupportedUPIAppsDetailsJson(): Single<SupportedUPIAppsDomainModel> = Single.fromCallable {
        // fromCallable defers the preference read and the Gson parse until subscription, and any
        // exception they throw arrives as the Single's error.
        val entity = gson.fromJson(
            preferencesHelper.getString2("SUPPORTED_UPI_HANDLES"),
            SupportedUPIAppsResponseEntity::class.java
        )
        supportedUPIAppsResponseMapper.mapFromEntity(entity)
    }

    private fun saveAndMapSupportedUPIApps(responseEntity: SupportedUPIAppsResponseEntity): SupportedUPIAppsDomainModel {
        val supportedUPIData = JSONObject()
        val supportedUPIEntityStr = gson.toJson(responseEntity)
        preferencesHelper.putString(
            "SUPPORTED_UPI_HANDLES",
            supportedUPIEntityStr
        )
        // One timestamp feeds both fields, so expiry minus initial is always exactly 86400000 ms
        // (24 h). For example, currTime 1000 gives an expiry of 86401000.
        val currTime = System.currentTimeMillis()
        //set expiry time (one day)
        supportedUPIData.put(
            "SUPPORTED_UPI_EXPIRY_TIME",
            (86400000 + currTime)
        )
        //set initial time
        supportedUPIData.put("SUPPORTED_UPI_INITIAL_TIME", currTime)

        // The handles JSON is stored as a string value, so it is escaped inside this object rather
        // than nested as an object.
        supportedUPIData.put(
            "SUPPORTED_UPI_HANDLES",
            supportedUPIEntityStr
        )
        preferencesHelper.putString(
            "SUPPORTED_UPI_APPS",
            supportedUPIData.toString()
        )
        return supportedUPIAppsResponseMapper.mapFromEntity(responseEntity)
    }
}
