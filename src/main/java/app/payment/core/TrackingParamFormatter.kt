/*
 * Turns a flat JSON object into a query-style string of key=value pairs joined by "&", in the
 * object's key order. Entries whose value is JSON null are skipped. Any parse or conversion
 * failure makes the whole result an empty string. buildEncodedParams additionally URL-encodes
 * TermUrl and PaReq values, and only does so when type is 6.
 */
package app.payment.core

import com.google.gson.JsonParser
import java.net.URLEncoder

object TrackingParamFormatter {


    fun parseJsonToQuery(json: String?): String {
        var param = ""
        return try {

            // This return exits the function directly, so null or empty input gives "".
            if (json == null || json.isEmpty()) return ""
            // Input that is not a JSON object makes asJsonObject throw, and the catch then returns
            // "".
            val jsonObject = JsonParser.parseString(json).asJsonObject
            var count = 0
            jsonObject?.let {
                for (key in it.keySet()) {
                    if (!it[key].isJsonNull) {
                        // An object value makes asString throw, which discards every pair built so
                        // far. Values are inserted without URL encoding.
                        val value = it[key].asString

                        // count only marks the first pair written, so no leading "&" appears. For
                        // example, {"a":"1","b":null,"c":"2"} yields "a=1&c=2".
                        if (count == 0) {
                            param += "$key=$value"
                            count++
                        } else {
                            param += "&$key=$value"
                        }
                    }
                }
            }

            return param
        } catch (ex: java.lang.Exception) {
            ""
        }

    }

    fun buildEncodedParams(json: String?, type: Int): String {
        var param = ""

        val paReqKey = "PaReq"
        val termUrlKey = "TermUrl"
        return try {
            // Any other type value yields "" without reading the JSON.
            if (type == 6) {
                if (json == null || json.isEmpty()) return ""
                val jsonObject = JsonParser.parseString(json).asJsonObject
                var count = 0
                jsonObject?.let {
                    for (key in it.keySet()) {
                        if (!it[key].isJsonNull) {
                            val value = it[key].asString
                            if (count == 0) {
                                // Key matching is case-insensitive and by substring. Any key
                                // containing TermUrl is encoded, and a key containing PaReq is
                                // encoded only when its value is non-empty. For example,
                                // {"PaReq":"a b","MD":"x"} yields "PaReq=a+b&MD=x". The
                                // one-argument URLEncoder.encode uses the platform default
                                // charset.
                                param += if (key.contains(termUrlKey, true) || (key.contains(paReqKey, true) && !value.isNullOrEmpty())) {
                                    "$key=${URLEncoder.encode(value)}"
                                } else {
                                    "$key=${value}"
                                }
                                count++
                            } else {
                                param += if (key.contains(termUrlKey, true) || (key.contains(paReqKey, true) && !value.isNullOrEmpty())) {
                                    "&$key=${URLEncoder.encode(value)}"
                                } else {
                                    "&$key=${value}"
                                }

                            }
                        }
                    }
                }

            } else {
                ""
            }
            return param
        } catch (ex: java.lang.Exception) {
            ""
        }

    }

}
