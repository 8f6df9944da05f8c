package com.melvaRel.GameCloud.performance;

import com.melvaRel.GameCloud.DebugLog;

/**
 * Only ordinals are kept, so the order of each enum's constants fixes the ints sent to the
 * collector; reordering constants changes what is registered.
 */
public class GcCollectorCallbackInfo
{
    public enum DataItem {
        DATA_ITEM_NETWORK_FPS,              // Network fps
        DATA_ITEM_DECODE_FPS,               // Decode fps
        DATA_ITEM_DECODE_TIME,              // Decode time
        DATA_ITEM_NETWORK_FRAME_INTERVAL,   // Network frame interval
        DATA_ITEM_BANDWIDTH,                // Bandwidth
        DATA_ITEM_COUNT                     // Item count
    }

    public enum DataPeriod {
        DATA_PERIOD_100_MILLISECONDS,
        DATA_PERIOD_1_SECOND,
        DATA_PERIOD_1_MINUTE,
        DATA_PERIOD_5_MINUTES,

        DATA_PERIOD_COUNT
    }

    public enum DataType {
        DATA_TYPE_AVERAGE,
        DATA_TYPE_MAX,
        DATA_TYPE_MIN,

        DATA_TYPE_COUNT
    }

    private static final String TAG = GcCollectorCallbackInfo.class.getSimpleName();

    public final int item;
    public final int period;
    public final int type;

    public GcCollectorCallbackInfo(DataItem item, DataPeriod period, DataType type)
    {
        DebugLog.i(TAG, "GcCollectorCallbackInfo item=" + item + ", period=" + period + ", type=" + type);

        this.item = item.ordinal();
        this.period = period.ordinal();
        this.type = type.ordinal();
    }

    public static DataItem getDataItem(int checkedItem) {
        // Accepts 0 through the DATA_ITEM_COUNT ordinal inclusive, so COUNT itself is returned;
        // anything outside gives null, and a null item is ignored by updateCollectorData.
        if ((checkedItem >= 0) && checkedItem <= DataItem.DATA_ITEM_COUNT.ordinal()) {
            return DataItem.values()[checkedItem];
        }
        return null;
    }
}
