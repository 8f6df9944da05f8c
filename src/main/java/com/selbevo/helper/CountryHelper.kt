/*
 * Loads country, state and city records from a bundled JSON asset when constructed, then answers
 * lookups over them in memory. Each state points to its country through countryId, and each city
 * to its state through stateId. Picker lists can therefore be built in cascade: countries first,
 * then the states of a chosen country id, then the cities of a chosen state id. Each lookup is a
 * linear scan in list order. A miss or an empty list gives an empty string or an empty list rather
 * than null.
 */
package com.selbevo.helper

import android.content.Context
import androidx.annotation.Keep
import com.selbevo.api.model.profile.City
import com.selbevo.api.model.profile.Country
import com.selbevo.api.model.profile.State
import com.selbevo.main.ItemPickerModel
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.koin.core.KoinComponent

@Keep
class CountryHelper(val context: Context) : KoinComponent {
    val countries = arrayListOf<Country>()
    val states = arrayListOf<State>()
    val cities = arrayListOf<City>()

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8, returning null
     * when an IOException is thrown.
     */
    private fun loadJSONFromAsset(): String? {
        var json: String? = null
        json = try {
            val inputStream: InputStream = context.assets.open("country.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    // Fills the country, state and city lists from the bundled country.json asset
    init {
        try {
            val gson = Gson()
            // Gson fills a second CountryHelper from the JSON, and its three lists are then copied
            // into this one; the lists are cleared first so that only the parsed records remain.
            val countryHelper = gson.fromJson(loadJSONFromAsset(), CountryHelper::class.java) as CountryHelper
            countries.clear()
            states.clear()
            cities.clear()
            this.countries.addAll(countryHelper.countries)
            this.states.addAll(countryHelper.states)
            this.cities.addAll(countryHelper.cities)
        } catch (err: JSONException) {
            err.printStackTrace()
        }
    }

    /**
     * Maps every country to a picker item of id and name, keeping list order.
     */
    fun getCountryItemModel(): ArrayList<ItemPickerModel> {
        val list = arrayListOf<ItemPickerModel>()
        if (countries.isEmpty().not()) {
            countries.forEach {
                list.add(ItemPickerModel(it.id, it.countryName))
            }
        }
        return list
    }

    /**
     * Only states whose countryId equals the given id are kept, so an unknown id gives an empty
     * list.
     */
    fun getStateItemModel(countryID: String): ArrayList<ItemPickerModel> {
        val list = arrayListOf<ItemPickerModel>()
        if (states.isEmpty().not()) {
            states.filter { it.countryId == countryID }.forEach {
                list.add(ItemPickerModel(it.id, it.stateName))
            }
        }
        return list
    }

    fun getCityItemModel(stateID: String):  ArrayList<ItemPickerModel> {
        val list = arrayListOf<ItemPickerModel>()
        if (cities.isEmpty().not()) {
            cities.filter { it.stateId == stateID }.forEach {
                list.add(ItemPickerModel(it.id, it.cityName))
            }
        }
        return list
    }

    fun getCountryName(countryID: String): String {
        if (countries.isEmpty().not()) {
            return countries.firstOrNull { it.id == countryID }?.countryName ?: ""
        }
        return ""
    }

    fun getCountryID(countryName: String): String {
        if (countries.isEmpty().not()) {
            // Matching is exact and case-sensitive. If no country has this name, or the list is
            // empty, an empty string is returned.
            return countries.firstOrNull { it.countryName == countryName }?.id ?: ""
        }
        return ""
    }

    fun getStateName(stateID: String): String {
        if (states.isEmpty().not()) {
            return states.firstOrNull { it.id == stateID }?.stateName ?: ""
        }
        return ""
    }

    /**
     * The name is searched across all countries, so if two countries share a state name the first
     * one in the list wins.
     */
    fun getStateID(stateName: String): String {
        if (states.isEmpty().not()) {
            // As with getCountryID, a name with no match gives an empty string.
            return states.firstOrNull { it.stateName == stateName }?.id ?: ""
        }
        return ""
    }

    fun getCityName(cityID: String): String {
        if (cities.isEmpty().not()) {
            return cities.firstOrNull { it.id == cityID }?.cityName ?: ""
        }
        return ""
    }

    /**
     * Cities are matched by name across every state, so the first city in the list with that name
     * is returned.
     */
    fun getCityID(cityName: String): String {
        if (cities.isEmpty().not()) {
            // As with getCountryID, a name with no match gives an empty string.
            return cities.firstOrNull { it.cityName == cityName }?.id ?: ""
        }
        return ""
    }

    /**
     * Works like getStateItemModel but yields only the state names, without their ids.
     */
    fun getStatesFromCountry(countryID: String): ArrayList<String> {
        if (states.isEmpty().not()) {
            return states.asSequence().filter { it.countryId == countryID }
                .map { it.stateName }.toCollection(ArrayList()) as ArrayList<String>
        }
        return arrayListOf()
    }

    fun getCityFromState(stateID: String): ArrayList<String> {
        if (cities.isEmpty().not()) {
            return cities.asSequence().filter { it.stateId == stateID }
                .map { it.cityName }.toCollection(ArrayList()) as ArrayList<String>
        }
        return arrayListOf()
    }
}
