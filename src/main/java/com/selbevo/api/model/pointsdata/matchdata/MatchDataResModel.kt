/*
 * Holds a response payload as an untyped Gson JsonObject, on top of BaseResponse.
 */
package com.selbevo.api.model.pointsdata.matchdata

import com.selbevo.api.model.BaseResponse
import com.google.gson.JsonObject

class MatchDataResModel(val data : JsonObject) : BaseResponse()
