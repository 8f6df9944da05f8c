/*
 * Plain mutable holders for a keyed, labelled config whose entries each carry a JSON array, a
 * status string and an optional start/end timing pair.
 */
package com.galsavik.jioads.xrayview.models

import org.json.JSONArray

class XrayConfig {
    var key: String? = null
    var label: String? = null
    var index: Int?= 0
    var subtitle: String? = null
    var entries: List<XrayConfig.XrayData>? = null

    class XrayData {
        var jsonData: JSONArray? = null
        var timing: XrayData.Timing? = null
        var status: String = ""

        class Timing {
            var startTime: Long? = 0L
            var endTime: Long? = 0L
        }
    }
}
