/*
 * Chooses, from the size strings a creative offers in the form WxH, the one to use for a wanted
 * width and height. pickBestSize returns an exact string match at once. Otherwise it parses every
 * entry into two index-aligned lists of aspect ratios and sizes, and filterByRatio keeps the sizes
 * whose ratio lies near the wanted one. findClosestPair then chooses by width plus height among
 * those, or among all parsed sizes when the filter keeps none.
 */
package com.galsavik.jioads.xrayview

import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility

internal abstract class SizeSelector {
    companion object {
        fun pickBestSize(
            desiredDimen: Pair<Int, Int>,
            availableSizes: ArrayList<String>
        ): Pair<Int, Int>? {
            // The match needs exactly the text built here, with a lowercase x and no spaces, so
            // 300x250 matches "300x250" but not "300X250".
            if (availableSizes.contains("${desiredDimen.first}x${desiredDimen.second}")) {
                return Pair(desiredDimen.first, desiredDimen.second)
            }
            // Wanted aspect ratio; for example, 300x250 gives 1.2.
            val ratio = desiredDimen.first.toFloat() / desiredDimen.second
           Logger.printer.debug("Answer: Publisher expected ratio : $ratio")
            val fRatioList: ArrayList<Float> = arrayListOf()
            val sizeArrayList: ArrayList<Pair<Int, Int>> = arrayListOf()

            availableSizes.forEach {
                // Both sides are parsed before either list grows, so an entry with no x part or a
                // non-numeric side is logged and skipped without breaking the index alignment of
                // fRatioList and sizeArrayList. A zero height gives an infinite or NaN ratio,
                // which no threshold accepts.
                try {
                    val dimen = it.split("x")
                    val width = dimen[0].toInt()
                    val height = dimen[1].toInt()
                    fRatioList.add(width.toFloat()/height)
                    sizeArrayList.add(Pair(width, height))
                }catch (e: Exception){
                    Logger.printer.logError(Utility.printStacktrace(e))
                }
            }
            val filteredSize = filterByRatio(fRatioList, ratio, sizeArrayList, 0.1f)
            Logger.printer.debug("Answer: Ratio Filtered List: $filteredSize")

            // When exactly one size passes the ratio filter it is returned directly; when several
            // pass, the nearest by size among them wins.
            return when (filteredSize.size) {
                0 -> {
                    findClosestPair(sizeArrayList, desiredDimen.first, desiredDimen.second)
                }
                1 -> {
                    filteredSize[0]
                }
                else -> {
                    findClosestPair(filteredSize, desiredDimen.first, desiredDimen.second)
                }
            }
        }

        // Widens the threshold in steps of 0.1 (up to 0.5) until at least one ratio is close enough
        fun filterByRatio(
            fRatioList: ArrayList<Float>,
            ratio: Float,
            sizeArrayList: ArrayList<Pair<Int, Int>>,
            threshold: Float
        ): ArrayList<Pair<Int, Int>> {
            val newList = arrayListOf<Pair<Int, Int>>()
            for (i in fRatioList.indices) {
                Logger.printer.debug("Answer: Provided Ratio ${fRatioList[i]}, Threadshold Value ${threshold}")
                // Accepts ratios from ratio - threshold up to just under ratio + threshold; for
                // ratio 1.2 at 0.1, both 1.1 and 1.25 pass but 1.35 does not.
                if (fRatioList[i] <= ratio && fRatioList[i] >= (ratio - threshold)) {
                    newList.add(sizeArrayList[i])
                } else if (fRatioList[i] > ratio && fRatioList[i] < (ratio + threshold)) {
                    newList.add(sizeArrayList[i])
                }
            }
            if (newList.isEmpty()) {
                if(threshold >= 0.5f){
                    return newList
                }
                return filterByRatio(fRatioList, ratio, sizeArrayList, threshold + 0.1f)
            }
            return newList
        }

        // Picks the pair whose width + height is nearest to the target width + height
        private fun findClosestPair(
            pairs: ArrayList<Pair<Int, Int>>,
            firstBiggerValue: Int,
            nextBiggerValue: Int
        ): Pair<Int, Int>? {
            val targetValue = firstBiggerValue + nextBiggerValue
            var closestPair: Pair<Int, Int>? = null
            var minDifference =
                if (targetValue > (pairs[0].first + pairs[0].second)) (targetValue - (pairs[0].first + pairs[0].second)) else ((pairs[0].first + pairs[0].second) - targetValue)

            for (pair in pairs) {
                val sum = pair.first + pair.second
                if (targetValue > sum) {
                    val diff = targetValue - sum
                    // Using <= lets a later pair with an equal difference replace an earlier one.
                    // Because minDifference starts at the first pair's difference, the first pair
                    // is always taken at least once, so the result is non-null. Example: for a
                    // target of 300+250 = 550, 320x240 (diff 10) beats 300x200 (diff 50).
                    if (diff <= minDifference) {
                        minDifference = diff
                        closestPair = pair
                    }
                } else {
                    val diff = sum - targetValue
                    if (diff <= minDifference) {
                        minDifference = diff
                        closestPair = pair
                    }
                }
            }
            return closestPair
        }
    }
}
